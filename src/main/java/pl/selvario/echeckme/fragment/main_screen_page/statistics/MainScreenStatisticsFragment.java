/*
 * Shows either location or unit statistics as a line graph of manager alerts, emails and surveys,
 * plus per-category counts in three coloured circles. A two-button selectable group switches
 * between the two sets. The host activity must implement MainScreenStatisticsFragmentCallback:
 * onAttach registers this fragment with it, onDetach unregisters it, and onItemSelected reads the
 * current response from it. onStatisticsUpdated draws at once when the view exists, and otherwise
 * keeps the response for onCreateView to replay. showGraph turns each series into a 26-slot array,
 * rounds the highest count up to a multiple of 3 for the Y axis, and fills empty slots before
 * adding the series.
 */
package pl.selvario.echeckme.fragment.main_screen_page.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jjoe64.graphview.CustomLabelFormatter;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewDataInterface;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.GraphViewStyle;
import com.jjoe64.graphview.LineGraphView;

import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.status_view.StatusView;
import pl.selvario.echeckme.components.status_view.StatusViewCallback;
import pl.selvario.echeckme.custom.SelectableGroup;
import pl.selvario.echeckme.fragment.AbstractFragment;
import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;
import pl.selvario.echeckme.network.isee_client.response.SingleStatistics;
import pl.selvario.echeckme.network.isee_client.response.VariousStatistics;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SystemUtils;

public class MainScreenStatisticsFragment extends AbstractFragment implements IMainScreenStatisticsFragment, SelectableGroup.SelectableGroupCallback {

    private static final String TAG = MainScreenStatisticsFragment.class.getSimpleName();

    /**
     * Bundle key under which the selected tab index is saved and then read back in onCreateView.
     */
    private static final String KEY_SIS_SELECTED_TAB = "KEY_SIS_SELECTED_TAB";

    /**
     * Host activity, set in onAttach and cleared in onDetach; while it is null, tab clicks do not
     * redraw.
     */
    private MainScreenStatisticsFragmentCallback callback;

    /**
     * Created in code in onCreateView rather than inflated, so it stays null until the view is
     * built.
     */
    private LineGraphView graph;
    /**
     * Four vertical labels mark three intervals, which is why getProperMaxYValue rounds the
     * maximum to a multiple of 3.
     */
    private static final int NUM_VERTICAL_LABELS = 4;
    private static final float DOT_RADIUS = 4.0f;
    private static final float END_DOT_RADIUS = 6.0f;
    /**
     * Also the length of every series array, so x values must fall in 0..25.
     */
    private static final int NUM_HORIZONTAL_LABELS = 26;

    private static final float ONE_THIRD = 1.0f / 3.0f;
    private static final float TWO_THRIDS = 2.0f / 3.0f;
    /**
     * Height of a filler point as a fraction of the Y maximum; for example, a maximum of 18 gives
     * filler points at 1.0.
     */
    private static final float DEFAULT_PERCENT = 1.0f / 18.0f;

    /**
     * Y axis legend texts: Y1 holds the maximum, Y2 two thirds of it and Y3 one third (see
     * setYAxisValues).
     */
    private TextView tvGraphY1;
    private TextView tvGraphY2;
    private TextView tvGraphY3;

    /**
     * In each circle, the first text shows the location count and the second the unit count
     * (tvLocationCount and tvUnitCount).
     */
    private TextView tvBlue1;
    private TextView tvRed1;
    private TextView tvYellow1;

    private TextView tvBlue2;
    private TextView tvRed2;
    private TextView tvYellow2;

    private SelectableGroup group;
    /**
     * Holds a response only while it is waiting for the view to be built; onCreateView draws it
     * and resets this field to null.
     */
    private GetStatisticsResponse statisticsResponse;

    public static MainScreenStatisticsFragment newInstance() {
        final MainScreenStatisticsFragment msf = new MainScreenStatisticsFragment();
        return msf;
    }

    public MainScreenStatisticsFragment() {
        // Required empty public constructor
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_main_screen_statistics, null);
        tvGraphY1 = (TextView) view.findViewById(R.id.tvGraphY1);
        tvGraphY2 = (TextView) view.findViewById(R.id.tvGraphY2);
        tvGraphY3 = (TextView) view.findViewById(R.id.tvGraphY3);

        // Every circle uses the same child ids, so each lookup is made inside that circle's view
        // rather than from the root.
        View v = view.findViewById(R.id.blue_circle);
        tvBlue1 = (TextView) v.findViewById(R.id.tvLocationCount);
        tvBlue2 = (TextView) v.findViewById(R.id.tvUnitCount);
        v = view.findViewById(R.id.red_circle);
        tvRed1 = (TextView) v.findViewById(R.id.tvLocationCount);
        tvRed2 = (TextView) v.findViewById(R.id.tvUnitCount);
        v = view.findViewById(R.id.yellow_circle);
        tvYellow1 = (TextView) v.findViewById(R.id.tvLocationCount);
        tvYellow2 = (TextView) v.findViewById(R.id.tvUnitCount);

        final RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rlGraphs);
        final FragmentActivity a = getActivity();
        graph = new LineGraphView(a);
        prepareGraph(graph);
        rl.addView(graph);

        // Pads the info column at the bottom by the same dimension that prepareGraph reserves for
        // the graph's horizontal labels.
        final LinearLayout llGraphInfo = (LinearLayout) view.findViewById(R.id.llGraphInfo);
        int bottom = getResources().getDimensionPixelSize(R.dimen.graph_horizontal_labels_height);
        llGraphInfo.setPadding(0, 0, 0, bottom);

        group = new SelectableGroup(this, view.findViewById(R.id.btnLocation),
                view.findViewById(R.id.btnUnit));

        // With no saved state the location tab (index 0) is selected; otherwise the tab saved in
        // onSaveInstanceState is restored.
        if(null == savedInstanceState) {
            group.setSelectedIndex(0);
        } else {
            group.setSelectedIndex(savedInstanceState.getInt(KEY_SIS_SELECTED_TAB));
        }

        // The status view can be missing from the inflated layout, hence the null check; the cast
        // throws ClassCastException if the activity does not implement StatusViewCallback.
        StatusView sv = (StatusView) view.findViewById(R.id.statusView);
        if(null != sv) {
            sv.setCallback((StatusViewCallback) a);
        }
        changeSizes(a, view);

        // Draws a response that arrived before the view existed, now that group and the graph are
        // in place. The field is cleared so the response is not replayed on a later view creation.
        if(null != statisticsResponse) {
            onStatisticsUpdated(statisticsResponse);
            statisticsResponse = null;
        }
        return view;
    }

    /**
     * Only in portrait does this set the top bar height to 7.1875% of the screen height; for
     * example, 1280 px gives 92 px. Landscape keeps the layout's own height, and the step is
     * skipped when the bar has no layout params.
     */
    private void changeSizes(FragmentActivity a, final View view) {
        if(!SystemUtils.isLandscape(a)) {
            final int[] screenInfo = SystemUtils.getScreenSize(a);
            final int screenH = screenInfo[1];

            final RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rlStatisticsTop);
            final ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
            if(null != layoutParams) {
                final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                lp.height = (int) (screenH * .071875f);
                rl.setLayoutParams(lp);
            }
        }
    }

    private void prepareGraph(final LineGraphView gv) {
        final GraphViewStyle style = gv.getGraphViewStyle();
        style.setDotRadius(DOT_RADIUS);
        style.setEndDotRadius(END_DOT_RADIUS);
        style.setNumVerticalLabels(NUM_VERTICAL_LABELS);
        style.setNumHorizontalLabels(NUM_HORIZONTAL_LABELS);
        style.setGridColor(getResources().getColor(R.color.graph_grid_color));
        final int textSize = getResources().getDimensionPixelSize(R.dimen.graph_text_size);
        style.setTextSize(textSize);
        style.setVerticalLabelsColor(getResources().getColor(R.color.exit_prompt_text_color));
        style.setHorizontalLabelsColor(getResources().getColor(R.color.exit_prompt_text_color));
        int horizontalLabelsHeight = getResources().getDimensionPixelSize(R.dimen.graph_horizontal_labels_height);
        style.setHorizontalLabelsHeight(horizontalLabelsHeight);

        // Labels only odd hours from 1 to 23: values up to 12 get an AM suffix, and 13 to 23 drop
        // 12 and get a PM suffix, so 7 gives 7AM and 15 gives 3PM. Even values (including 12) and
        // values above 24 get an empty label. A value of 0 is blank on both axes.
        gv.setCustomLabelFormatter(new CustomLabelFormatter() {
            @Override
            public String formatLabel(double value, boolean isValueX) {
                if(value == 0d) //pierwszy elemnt wypozycjonowuje od osi OY, nie trzeba tracić miejsca na labelki
                    return "";
                if (isValueX) {
                    final int v = (int) value;
                    if (v % 2 == 0) {
                        return "";
                    } else {
                        if(v > 24)
                            return "";
                        if(v > 12)
                            return String.valueOf(v - 12) + "PM";
                        return String.valueOf(v) + "AM";
                    }
                } else {
                    return null; // let graphview generate Y-axis label for us
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the selected tab across recreation; it relies on group having been created in
        // onCreateView.
        outState.putInt(KEY_SIS_SELECTED_TAB, group.getSelectedIndex());
        super.onSaveInstanceState(outState);
    }

    /**
     * Redraws from the host's current response for the chosen tab; nothing happens while detached.
     */
    @Override
    public void onItemSelected(int index) {
        if(null != callback) {
            showGraph(callback.getStatisticsResponse(), index);
        }
    }

    /**
     * Index 0 selects location statistics and index 1 unit statistics; any other index, or a
     * missing section, leaves the graph untouched. changeCircles runs in every case, even when the
     * views are not built, and it checks for a null response itself.
     */
    private void showGraph(final GetStatisticsResponse statisticsResponse, final int selectedStatisticsIndex) {
        if(viewBuilt() && null != statisticsResponse) {
            GraphViewSeries emailsSeries, managerAlertsSeries, surveysSeries;
            VariousStatistics vStats = null;
            if(selectedStatisticsIndex == 0) { //location
                vStats = statisticsResponse.getLocationStatistics();
            } else if(selectedStatisticsIndex == 1) { //unit
                vStats = statisticsResponse.getUnitStatistics();
            }
            if(null != vStats) {
                final List<SingleStatistics> managerAlerts = vStats.getManagerAlerts();
                final List<SingleStatistics> emails = vStats.getEmails();
                final List<SingleStatistics> surveys = vStats.getSurveys();

                // Starts at 0, so when every series is null or empty the axis becomes 0..0, all
                // labels read 0, and the graph is emptied below.
                int yMax = 0;

                final GraphViewDataInterface[] managerAlertWraperData = createGraphViewValues(managerAlerts);
                if(null != managerAlertWraperData) {
                    final int max = getMaxY(managerAlertWraperData);
                    yMax = Math.max(yMax, max);
                }

                final GraphViewDataInterface[] emailsWraperData = createGraphViewValues(emails);
                if(null != emailsWraperData) {
                    final int max = getMaxY(emailsWraperData);
                    yMax = Math.max(yMax, max);
                }

                final GraphViewDataInterface[] surveysWraperData = createGraphViewValues(surveys);
                if(null != surveysWraperData) {
                    final int max = getMaxY(surveysWraperData);
                    yMax = Math.max(yMax, max);
                }
                // For example, a highest count of 7 becomes 9, giving legend labels 9, 6 and 3 and
                // Y bounds of 9 to 0.
                yMax = getProperMaxYValue(yMax);
                setYAxisValues(yMax);
                graph.setManualYAxisBounds(yMax, 0d);

                // Old series are removed so that switching tabs replaces the lines instead of
                // stacking them.
                graph.removeAllSeries();
                if(null != managerAlertWraperData) {
                    // Gaps are filled only after yMax is final, because filler heights are derived
                    // from it; getMaxY skipped those null slots when the maximum was computed.
                    addDefaultGraphViewValues(managerAlertWraperData, yMax);
                    final int color = getResources().getColor(R.color.graph_alerts_line);
                    final GraphViewSeries.GraphViewSeriesStyle managerAlertsSeriesStyle = new GraphViewSeries.GraphViewSeriesStyle(color);
                    managerAlertsSeries = new GraphViewSeries(managerAlertWraperData, managerAlertsSeriesStyle);
                    graph.addSeries(managerAlertsSeries);
                }
                if(null != emailsWraperData) {
                    addDefaultGraphViewValues(emailsWraperData, yMax);
                    final int color = getResources().getColor(R.color.graph_emails_line);
                    final GraphViewSeries.GraphViewSeriesStyle emailsSeriesStyle = new GraphViewSeries.GraphViewSeriesStyle(color);
                    emailsSeries = new GraphViewSeries(emailsWraperData, emailsSeriesStyle);
                    graph.addSeries(emailsSeries);
                }
                if(null != surveysWraperData) {
                    addDefaultGraphViewValues(surveysWraperData, yMax);
                    final int color = getResources().getColor(R.color.graph_surveys_line);
                    final GraphViewSeries.GraphViewSeriesStyle surveysSeriesStyle = new GraphViewSeries.GraphViewSeriesStyle(color);
                    surveysSeries = new GraphViewSeries(surveysWraperData, surveysSeriesStyle);
                    graph.addSeries(surveysSeries);
                }
            }
        }
        changeCircles(statisticsResponse);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callback = (MainScreenStatisticsFragmentCallback) activity;
            callback.addMainScreenStatisticsFragment(this);
        } catch (ClassCastException cce) {
            final String className = MainScreenStatisticsFragmentCallback.class.getSimpleName();
            throw new ClassCastException("activity musi implementować interfejs " + className + "!");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback.removeMainScreenStatisticsFragment(this);
        callback = null;
    }

    @Override
    public void clearData() {
        if(null != graph) {
            graph.removeAllSeries(); //czyszczenie wykresu
        }
    }

    @Override
    public void onStatisticsUpdated(final GetStatisticsResponse statisticsResponse) {
        Log.v(TAG, "on statistics updated");
        if(null != group) {
            showGraph(statisticsResponse, group.getSelectedIndex());
        } else {
            this.statisticsResponse = statisticsResponse;
        }
    }

    /**
     * Entries 0, 1 and 2 of getStatisticsCount go to the blue, red and yellow circles; the first
     * row shows location counts and the second unit counts. A missing section shows zeros, while a
     * null response leaves every text as it was.
     */
    private void changeCircles(final GetStatisticsResponse statisticsResponse) {
        if(null != statisticsResponse ) {
            int[] stats = null;
            final VariousStatistics locationStatistics = statisticsResponse.getLocationStatistics();
            if(null != locationStatistics) {
                stats = locationStatistics.getStatisticsCount();
                setText(tvBlue1, stats[0]);
                setText(tvRed1, stats[1]);
                setText(tvYellow1, stats[2]);
            } else {
                setText(tvBlue1, 0);
                setText(tvRed1, 0);
                setText(tvYellow1, 0);
            }

            final VariousStatistics unitStatistics = statisticsResponse.getUnitStatistics();
            if(null != unitStatistics) {
                stats = unitStatistics.getStatisticsCount();
                setText(tvBlue2, stats[0]);
                setText(tvRed2, stats[1]);
                setText(tvYellow2, stats[2]);
            } else {
                setText(tvBlue2, 0);
                setText(tvRed2, 0);
                setText(tvYellow2, 0);
            }
        }
    }

    private void setText(final TextView tv, final int text) {
        // The text views may not exist yet, because changeCircles also runs when the view is not
        // built.
        if(null != tv) {
            tv.setText(String.valueOf(text));
        }
    }

    /**
     * pobiera wartość y największego elementu
     */
    private int getMaxY(final GraphViewDataInterface[] gvDataInterface) {
        // Skips null slots and truncates each y to int; starting from 0 means that an all-null
        // array, or one with only negative values, yields 0.
        int max = 0;
        for(int i = 0; i < gvDataInterface.length; ++i) {
            final GraphViewDataInterface gvData = gvDataInterface[i];
            if(null != gvData) {
                final int y = (int) gvData.getY();
                if(y > max) {
                    max = y;
                }
            }
        }
        return max;
    }

    /**
     * dla każdego elementu tablicy, który nie jest zainicjowany przypisuje do niego wartość GraphViewData
     */
    private void addDefaultGraphViewValues(final GraphViewDataInterface[] graphViewDataInterfaces, int maxY) {
        // After this loop no slot is null. A missing first or last slot (index 0 or 25) is set to
        // 0 so the line starts and ends on the axis. Any other gap gets DEFAULT_PERCENT of maxY;
        // for example, maxY 9 gives 0.5.
        for(int i = 0; i < graphViewDataInterfaces.length; ++i) {
            if(null == graphViewDataInterfaces[i]) {
                if(i == 0 || i == graphViewDataInterfaces.length - 1) {
                    graphViewDataInterfaces[i] = new GraphView.GraphViewData(i, 0d);
                } else {
                    graphViewDataInterfaces[i] = new GraphView.GraphViewData(i, DEFAULT_PERCENT * maxY);
                }
            }
        }
    }

    /**
     * tekst wpisuje do legendy po lewej stronie
     * @param maxY
     */
    private void setYAxisValues(final int maxY) {
        // maxY is a multiple of 3 here, so for example 9 gives 3 for Y3 and 6 for Y2.
        tvGraphY1.setText(String.valueOf(maxY));
        tvGraphY3.setText(String.valueOf((int) ((float) maxY * ONE_THIRD)));
        tvGraphY2.setText(String.valueOf((int) ((float) maxY * TWO_THRIDS)));
    }

    /**
     * tworzy tablicę obiektów GraphViewData, która zawiera punkty które po zaprezentowaniu utworza wykres
     */
    private GraphViewDataInterface[] createGraphViewValues(final List<SingleStatistics> statisticsList) {
        // Null or empty input returns null, which makes showGraph skip that series. Each entry is
        // stored at the slot given by its x value, so x must be 0..25; a repeated x overwrites the
        // earlier entry, and entries without x are skipped. Unused slots stay null until
        // addDefaultGraphViewValues fills them.
        if(null != statisticsList && !statisticsList.isEmpty()) {
            final GraphViewDataInterface[] wraperData = new GraphView.GraphViewData[NUM_HORIZONTAL_LABELS];
            for(int i = 0; i < statisticsList.size(); ++i) {
                final SingleStatistics singleStatistics = statisticsList.get(i);
                final Integer xValue = singleStatistics.getXValue();
                if(xValue != null) {
                    wraperData[xValue] = new GraphView.GraphViewData(xValue, singleStatistics.getCount());
                }
            }
            return wraperData;
        }
        return null;
    }

    /**
     * zaokrągla max y w górę do najbliższej wielkości podzielnej przez NUM_VERTICAL_LABELS - 1
     * @param maxY maksymalna wartość wykresu
     */
    private int getProperMaxYValue(final int maxY) {
        // Rounds up to the next multiple of 3: 0 stays 0, 7 becomes 9 and 9 stays 9.
        final int reminder = maxY % (NUM_VERTICAL_LABELS - 1);
        if(reminder == 0)
            return maxY;
        return maxY + (NUM_VERTICAL_LABELS - 1) - reminder;
    }

    /**
     * sprawdza czy widoki które przygotowujemy są już zaladowane
     * @return prawda jeśli widok jes przygotowany
     */
    private boolean viewBuilt() {
        // showGraph writes to all four views, which exist only after onCreateView has run.
        return  null != graph &&
                null != tvGraphY1 &&
                null != tvGraphY2 &&
                null != tvGraphY3;
    }
}
