/*
 * Shows ActionTask rows in a RecyclerView in one of two modes, which setType chooses. To-do rows
 * show the status, the due date and the time since the task was opened. Completed rows show the
 * barcode and the time from opening to closing. onCreateViewHolder inflates task_item, and
 * onBindViewHolder fills a TaskHolder from the task at that position. A click on a row passes its
 * task to the TaskAdapterListener. The list is kept by reference, so changes to it appear only
 * after the adapter is notified.
 */
package pl.selvario.echeckme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.network.isee_client.response.ActionTask;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.Utils;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskHolder> {

    /**
     * These are the values type can take. Any other value skips both branches in onBindViewHolder,
     * so tvTime shows "-" and the visibility of the views is left as it was.
     */
    public static final int FILTER_TYPE_TODO = 1;
    public static final int FILTER_TYPE_COMPLETED = 2;

    private final Context context;
    private final List<ActionTask> actionTasks;

    private final TaskAdapterListener callback;

    /**
     * type is read on every bind, so after setType the rows show the new mode only once they are
     * bound again.
     */
    private int type = FILTER_TYPE_TODO;

    public TaskAdapter(Context context, List<ActionTask> actionTasks,
                       TaskAdapterListener callback) {
        this.context = context;
        this.actionTasks = actionTasks;
        this.callback = callback;
    }

    /**
     * Returns the same list the adapter draws from; it is not a copy.
     */
    public List<ActionTask> getActionTaskList() {
        return actionTasks;
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item, parent, false);

        return new TaskHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {

        ActionTask actionTask = actionTasks.get(position);

        // This placeholder stays if a mode branch fails to parse its date.
        holder.tvTime.setText("-");
        // Semicolons and colons are turned into newlines before the text goes to Utils.fromHtml.
        // The description must not be null.
        holder.tvTask.setText(Utils.fromHtml(actionTask.getDescription().replace(";", "\n").replace(":", "\n")));

        try {
            // The deadline is reparsed and shown without seconds. If it is missing or parsing fails,
            // the row keeps whatever due date the recycled holder last showed.
            if (actionTask.getDeadline() != null)
            holder.tvDueDate.setText(Config.SERVER_DATETIME_WITHOUT_SECONDS_FIELD_FORMAT.format(
                    Config.SERVER_DATETIME_FIELD_FORMAT.parse(actionTask.getDeadline())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The task's status code is mapped to a Status, and that Status supplies its message text
        // through context.
        holder.tvStatus.setText(ActionTask.Status.getStatusByCode(actionTask.getStatus()).getMessage(context));

        if(type == FILTER_TYPE_TODO) {

            // Both branches set all three visibilities because holders are reused for rows of
            // either mode.
            holder.tvBarcode.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvDueDate.setVisibility(View.VISIBLE);

            try {
                StringBuilder sb = new StringBuilder();
                if(actionTask.getOpenDate() != null) {
                    // The elapsed time runs from the parsed open date up to the current instant.
                    // For example, a task opened 90 minutes ago prints "1h 30m".
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(TimeZone.getTimeZone("gmt"));
                    String s = printDifference(Config.SERVER_DATETIME_FIELD_FORMAT.parse(actionTask.getOpenDate()),
                            calendar.getTime());
                    sb.append(s).append("\n");
                }
                // The estimate goes after the elapsed line. A task open for 1h 30m with a
                // 45-minute estimate shows "1h 30m" and then "/45m" on the next line.
                if(actionTask.getEstimatedTimeInMinutes() > 0) {
                    sb.append("/").append(actionTask.getEstimatedTimeInMinutes()).append("m");
                }
                holder.tvTime.setText(sb.toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else if(type == FILTER_TYPE_COMPLETED) {

            // Completed rows show the barcode in place of the status and due date.
            holder.tvBarcode.setVisibility(View.VISIBLE);
            holder.tvBarcode.setText(actionTask.getBarcode());
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvDueDate.setVisibility(View.GONE);

            try {
                StringBuilder sb = new StringBuilder();
                // Both dates are needed. If either is missing, tvTime shows only "/Nm" for a
                // positive estimate, or is left empty.
                if(actionTask.getOpenDate() != null && actionTask.getCloseDate() != null) {
                    String s = printDifference(Config.SERVER_DATETIME_FIELD_FORMAT.parse(actionTask.getOpenDate()),
                            Config.SERVER_DATETIME_FIELD_FORMAT.parse(actionTask.getCloseDate()));
                    sb.append(s).append("\n");
                }
                if(actionTask.getEstimatedTimeInMinutes() > 0) {
                    sb.append("/").append(actionTask.getEstimatedTimeInMinutes()).append("m");
                }
                holder.tvTime.setText(sb.toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return actionTasks.size();
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Formats endDate - startDate as "Hh Mm". Whole days count as hours and seconds are dropped:
     * 26 h 5 min 30 s prints "26h 5m", and 45 s prints "0m". Hours appear only when they are positive.
     */
    public String printDifference(Date startDate, Date endDate) {
        // When end comes before start, the difference is negative, so no hours part appears and
        // the minute count is negative.
        long different = endDate.getTime() - startDate.getTime();

        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        // Whole days are added back as 24 hours each. Two days and three hours therefore print
        // "51h 0m".
        long elapsedHours = elapsedDays * 24 + different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        StringBuilder sb = new StringBuilder();
        if(elapsedHours > 0)
            sb.append(elapsedHours).append("h ");
        sb.append(elapsedMinutes).append("m");

        return sb.toString();
    }

    /**
     * Holds the views of one row. The binding class fills its fields, and the whole row acts as
     * the click target.
     */
    public class TaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.llBase)
        LinearLayout llBase;

        @BindView(R.id.tvTask)
        TextView tvTask;

        @BindView(R.id.tvStatus)
        TextView tvStatus;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvDueDate)
        TextView tvDueDate;

        @BindView(R.id.tvBarcode)
        TextView tvBarcode;

        public TaskHolder(@NonNull View itemView) {
            super(itemView);

            // Binding has to happen here, before onBindViewHolder touches any of the fields.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while an update is
            // pending, so such clicks are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The task is read from the list when the click happens, at the position the adapter
            // reports at that moment.
            callback.onTaskClick(actionTasks.get(position));
        }
    }
}
