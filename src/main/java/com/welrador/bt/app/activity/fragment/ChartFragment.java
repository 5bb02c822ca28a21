/*
 * Plots an account's balance over recent dates as a line chart. updateChart takes the operations
 * and the current balance text and lists today followed by the operation dates. It sums each
 * date's credits minus debits, then walks back from the current balance to get one end-of-date
 * balance per date. drawChart reverses the lists so the oldest date sits on the left and replaces
 * the chart's data. onCreateView must run first, since it sets up the chart that drawChart uses.
 */
package com.welrador.bt.app.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.OperationDetailsListParser;
import com.welrador.bt.app.ui.ChartMarkerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class ChartFragment extends Fragment implements OnChartGestureListener, OnChartValueSelectedListener {
    private LineChart chart;

    private String title = "";
    View rootView;


    Bundle extras = new Bundle();

    /**
     * Reverses the caller's lists in place, then plots value i at x index i, with the dates as x
     * labels.
     */
    private void drawChart(ArrayList<Double> total, ArrayList<String> dates) {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        Collections.reverse(total);
        Collections.reverse(dates);
        try {
            chart.clear();
        } catch (Exception e) {
            // a failure while clearing the chart is ignored
        }
        int count = total.size();

        for (int i = 0; i < count; i++) {
            // This Entry constructor takes the value first, then the x index.
            yVals1.add(new Entry(total.get(i).floatValue(), i));
        }
        LineDataSet lineDataSet =
                new LineDataSet(yVals1, "");
        // The line is dashed, 10 on and 5 off. Value text size 0 hides the number drawn over each
        // point.
        lineDataSet.enableDashedLine(10.0f, 5.0f, 0f);
        lineDataSet.setColor(Color.BLACK);
        lineDataSet.setCircleColor(Color.BLACK);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleSize(3.0f);
        lineDataSet.setValueTextSize(0.0f);
        lineDataSet.setFillAlpha(65);
        lineDataSet.setFillColor(Color.BLACK);

        // The dates become the x labels and line up with the points by index; updateChart builds
        // both lists with one item per date.
        LineData data = new LineData(dates, lineDataSet);

        YAxis yLeft = chart.getAxisLeft();

        yLeft.removeAllLimitLines();
        // Lets the left axis fit the range of the balances instead of always starting from zero.
        yLeft.setStartAtZero(false);

        YAxis yRight = chart.getAxisRight();
        yRight.setEnabled(false);

        chart.setData(data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chart_fragment, container, false);

        chart = (LineChart) rootView.findViewById(R.id.chart1);
        chart.setOnChartGestureListener(this);
        // Receiving gestures and selections through this fragment changes nothing, since those
        // callbacks below are empty; dragging, scaling and pinch zoom come from the settings that
        // follow.
        chart.setOnChartValueSelectedListener(this);
        chart.setDescription("");
        chart.setNoDataTextDescription("");

        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        chart.setPinchZoom(true);

        ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.custom_marker_view);
        // The marker view is shown over a selected point.
        chart.setMarkerView(mv);
        YAxis yLeft = chart.getAxisLeft();

        yLeft.removeAllLimitLines();
        return rootView;
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float vX, float vY) {

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture gesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture gesture) {

    }

    public void updateChart(OperationDetailsListParser operationDetailsParser, String solde) {


        // With a null parser or no operations, nothing happens and the chart keeps its current
        // data.
        if (operationDetailsParser != null && operationDetailsParser.getOperations() != null && operationDetailsParser.getOperations().size() > 0) {
            ArrayList<Double> total = new ArrayList<Double>();
            ArrayList<Double> balances = new ArrayList<Double>();
            ArrayList<String> dates = new ArrayList<String>();
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = Calendar.getInstance().getTime();
            // Today is always the first date, even with no operation on it.
            dates.add(dateFormat.format(date));
            String dateStr = dateFormat.format(date);
            for (int i = 0; i < operationDetailsParser.getOperations().size(); i++) {
                // Each operation date is compared only with the last date added, so only repeats
                // that sit next to each other are merged.
                if (!(operationDetailsParser.getOperations().get(i).getMDate().equals(dateStr))) {
                    dates.add(operationDetailsParser.getOperations().get(i).getMDate());
                    dateStr = operationDetailsParser.getOperations().get(i).getMDate();
                }
            }
            Double montant;
            // Everything but the digits and the decimal comma is dropped; "1 234,56 (CR)" becomes 1234.56.
            Double soldeTemp = Double.parseDouble(solde.replaceAll("[^\\d,]", "").replaceAll(",", "."));
            // total holds each date's net, today's first.
            for (int i = 0; i < dates.size(); i++) {
                montant = 0d;
                for (int j = 0; j < operationDetailsParser.getOperations().size(); j++) {
                    if (operationDetailsParser.getOperations().get(j).getMDate().equals(dates.get(i))) {
                        // A nature of "d", in any case, is a debit and is subtracted; any other
                        // nature is added. Amounts go through Double.parseDouble, so they need a
                        // dot decimal, and a comma throws NumberFormatException.
                        if (operationDetailsParser.getOperations().get(j).getMNatOperation().toLowerCase().equals("d")) {
                            montant -= Double.parseDouble(operationDetailsParser.getOperations().get(j).getMMontant());
                        } else {
                            montant += Double.parseDouble(operationDetailsParser.getOperations().get(j).getMMontant());
                        }

                    }
                }
                total.add(montant);
            }
            balances.add(soldeTemp);
            // Today's net is taken off before the loop so that balances[1] is the balance at the
            // end of the previous date. A balance of 1000 with a net of -50 today gives 1050 for
            // that earlier date.
            soldeTemp -= total.get(0);
            for (int i = 1; i < total.size(); i++) {
                // Going back in time: a point is the balance at the end of its date. With a balance
                // of 1000 and a net of +200 on that date, the next, earlier point shows 800.
                balances.add(soldeTemp);
                soldeTemp -= total.get(i);
            }
            // balances and dates both have one item per date and run newest first until drawChart
            // reverses them.
            drawChart(balances, dates);
        }
    }
}
