/*
 * Shows ActionTask rows in a RecyclerView in a to-do mode or a completed mode, which setType
 * chooses. Each row has an image chosen by status, two coloured badges, the description and a time
 * column. onBindViewHolder reads the task at the position and uses Gson to parse its ch and dt
 * JSON into TaskIR values, which give the badge text, text colour and background colour. Durations
 * are formatted with printTime. For a to-do task that has a pause date, the time from that date to
 * DateUtils.getCurrentTime(delta) is added to the stored duration. Clicking a row passes its task
 * to the TaskAdapterListener.
 */
package pl.selvario.echeckme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.webservice.TaskIR;
import pl.selvario.echeckme.network.isee_client.response.ActionTask;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Utils;

public class TaskIRAdapter extends RecyclerView.Adapter<TaskIRAdapter.TaskHolder> {

    public static final int FILTER_TYPE_TODO = 1;
    public static final int FILTER_TYPE_COMPLETED = 2;

    private final Context context;
    private final List<ActionTask> actionTasks;
    /**
     * One Gson instance is reused for both badge fields of every row.
     */
    private final Gson gson;
    private final SimpleDateFormat sdf;
    /**
     * This offset is passed to DateUtils.getCurrentTime when the running time of a to-do task is
     * worked out.
     */
    private final Long delta;

    private final TaskAdapterListener callback;

    /**
     * type is read on every bind, so rows show a new mode only after they are bound again.
     */
    private int type = FILTER_TYPE_TODO;

    public TaskIRAdapter(Context context, List<ActionTask> actionTasks,
                         TaskAdapterListener callback, Long delta) {
        this.context = context;
        this.actionTasks = actionTasks;
        this.callback = callback;
        this.gson = new Gson();
        // sdf is a copy of the shared Config format, so setting GMT here leaves the other users
        // of SERVER_DATETIME_FIELD_FORMAT in the device's zone.
        this.sdf = (SimpleDateFormat) Config.SERVER_DATETIME_FIELD_FORMAT.clone();
        this.sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        this.delta = delta;
    }

    public List<ActionTask> getActionTaskList() {
        return actionTasks;
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_ir_item, parent, false);

        return new TaskHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {

        ActionTask actionTask = actionTasks.get(position);

        // A null ch hides the badge with INVISIBLE rather than GONE, so the badge keeps its space
        // in the layout.
        if(actionTask.getCh() != null) {
            try {
                // TaskIR supplies the text and two colour strings. Color.parseColor accepts forms
                // such as "#RRGGBB" and throws on anything else, and any such failure is caught
                // below.
                TaskIR taskIR = gson.fromJson(actionTask.getCh(), TaskIR.class);
                holder.tvCh.setText(taskIR.getValue());
                holder.tvCh.setTextColor(Color.parseColor(taskIR.getForeground()));
                // The background of tvCh must be a GradientDrawable, or the cast throws into the
                // catch.
                GradientDrawable bgShape = (GradientDrawable) holder.tvCh.getBackground();
                bgShape.setColor(Color.parseColor(taskIR.getBackground()));
                // Visibility is set last. If any step above fails, the badge keeps the visibility,
                // and possibly the text and colours, of the row this holder showed before.
                holder.tvCh.setVisibility(View.VISIBLE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            holder.tvCh.setVisibility(View.INVISIBLE);
        }

        // The dt badge is handled the same way as the ch badge, with the same hide and failure
        // rules.
        if(actionTask.getDt() != null) {
            try {
                TaskIR taskIR = gson.fromJson(actionTask.getDt(), TaskIR.class);
                holder.tvDt.setText(taskIR.getValue());
                holder.tvDt.setTextColor(Color.parseColor(taskIR.getForeground()));
                GradientDrawable bgShape = (GradientDrawable) holder.tvDt.getBackground();
                bgShape.setColor(Color.parseColor(taskIR.getBackground()));
                holder.tvDt.setVisibility(View.VISIBLE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            holder.tvDt.setVisibility(View.INVISIBLE);
        }

        holder.tvTime.setText("-");
        holder.tvTask.setText(Utils.fromHtml(actionTask.getDescription().replace(";", "\n").replace(":", "\n")));

        // getStatusByCode(...).getImage() must give an image resource id for setImageResource.
        holder.ivImage.setImageResource(ActionTask.Status.getStatusByCode(actionTask.getStatus()).getImage());

        if(type == FILTER_TYPE_TODO) {

            SpannableStringBuilder ssb = new SpannableStringBuilder();

            // With no stored duration, only the estimate can appear. If there is no estimate
            // either, tvTime becomes empty and the "-" is replaced.
            if(actionTask.getDurationInSeconds() != null) {
                // Without a pause date, the stored duration is shown as it is. With one, the time
                // since the pause date is added: 600 s stored and a pause 5 minutes ago print
                // "15m".
                if(actionTask.getPauseDate() == null) {
                    // Seconds times 1000 is computed in long, so durations above 2,147,483 s do
                    // not wrap before they reach printTime.
                    String s = printTime(actionTask.getDurationInSeconds().intValue() * 1000L);
                    ssb.append(s).append("\n");
                }
                else {
                    // time elapsed since the task was paused
                    long delta = new Date(DateUtils.getCurrentTime(this.delta)).getTime() - actionTask.getPauseDate().getTime();
                    String s = printTime(actionTask.getDurationInSeconds().intValue() * 1000L + delta);
                    ssb.append(s).append("\n");
                }
            }
            // The estimate is added in italics after the duration line. For example, "15m" is
            // followed by an italic "30m" below it.
            if(actionTask.getEstimatedTimeInMinutes() > 0)
            {
                SpannableString ss1 = new SpannableString(Integer.toString(actionTask.getEstimatedTimeInMinutes()) + "m");
                ss1.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss1.length(), 0);
                ssb.append(ss1);
            }

            holder.tvTime.setText(ssb);
        }
        else if(type == FILTER_TYPE_COMPLETED) {

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if(actionTask.getDurationInSeconds() != null) {
                // Completed rows show only the stored duration and pay no attention to any pause
                // date.
                String s = printTime(actionTask.getDurationInSeconds().intValue() * 1000L);
                ssb.append(s).append("\n");
            }
            if(actionTask.getEstimatedTimeInMinutes() > 0)
            {
                SpannableString ss1 = new SpannableString(Integer.toString(actionTask.getEstimatedTimeInMinutes()) + "m");
                ss1.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss1.length(), 0);
                ssb.append(ss1);
            }
            holder.tvTime.setText(ssb);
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
     * Same formatting as TaskAdapter.printDifference: whole days count as hours, seconds are dropped.
     */
    public String printDifference(Date startDate, Date endDate) {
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

        // Whole days are added back as 24 hours each. Two days and three hours therefore give 51
        // hours.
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
     * Formats a millisecond count as "Hh Mm", whole days counted as hours and seconds dropped.
     * 3,723,000 ms (1 h 2 min 3 s) prints "1h 2m", 93,600,000 ms (26 h) prints "26h 0m", and 90,000
     * ms prints "1m". A negative count prints only minutes, so -90,000 gives "-1m".
     */
    public String printTime(long time) {
        long different = time;

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = elapsedDays * 24 + different / hoursInMilli;
        different = different % hoursInMilli;

        // Integer division truncates, so 119,999 ms gives 1 minute, not 2.
        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        StringBuilder sb = new StringBuilder();
        // An hour count of zero or less is left out, so 59 minutes prints "59m" rather than "0h
        // 59m".
        if(elapsedHours > 0)
            sb.append(elapsedHours).append("h ");
        sb.append(elapsedMinutes).append("m");

        return sb.toString();
    }

    /**
     * Holds the views of one row. The binding class fills its six fields, and the whole row acts
     * as the click target.
     */
    public class TaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.llBase)
        LinearLayout llBase;

        @BindView(R.id.tvTask)
        TextView tvTask;

        @BindView(R.id.ivImage)
        ImageView ivImage;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvDt)
        TextView tvDt;

        @BindView(R.id.tvCh)
        TextView tvCh;

        public TaskHolder(@NonNull View itemView) {
            super(itemView);

            // Binding has to happen here, before onBindViewHolder touches any of the fields.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() returns NO_POSITION (-1) while an update is pending, so
            // such clicks are ignored.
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
