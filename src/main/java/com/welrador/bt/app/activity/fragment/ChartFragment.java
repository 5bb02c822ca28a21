package com.welrador.bt.app.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.OperationDetailsListParser;
import com.welrador.bt.app.ui.ChartMarkerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class ChartFragment extends a.b.d.a.n implements b.c.a.a.h.c_2, b.c.a.a.h.d_2 {
    private LineChart chart;

    private String title = "";
    View rootView;


    Bundle extras = new Bundle();

    /**
     * Both lists arrive newest first and are reversed in place, so the caller's lists change too;
     * the x index then runs oldest to newest.
     */
    private void drawChart(ArrayList<Double> total, ArrayList<String> dates) {
        ArrayList<b.c.a.a.d.j> yVals1 = new ArrayList<>();
        Collections.reverse(total);
        Collections.reverse(dates);
        try {
            chart.e();
        } catch (Exception e) {
            // a failure while clearing the chart is ignored
        }
        // total and dates must be the same length, since each value is matched to a label by
        // position.
        int count = total.size();

        for (int i = 0; i < count; i++) {
            yVals1.add(new b.c.a.a.d.j(total.get(i).floatValue(), i));
        }
        b.c.a.a.d.l lineDataSet =
                new b.c.a.a.d.l(yVals1, "");
        lineDataSet.a(10.0f, 5.0f, 0f);
        lineDataSet.i(Color.BLACK);
        lineDataSet.l(Color.BLACK);
        lineDataSet.b(1f);
        lineDataSet.d(3.0f);
        lineDataSet.a(0.0f);
        lineDataSet.j(65);
        lineDataSet.k(Color.BLACK);

        b.c.a.a.d.k data = new b.c.a.a.d.k(dates, lineDataSet);

        b.c.a.a.c.h yLeft = chart.getAxisLeft();

        yLeft.q();
        yLeft.b(false);

        b.c.a.a.c.h yRight = chart.getAxisRight();
        yRight.a(false);

        chart.setData(data);

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chart_fragment, container, false);

        chart = (LineChart) rootView.findViewById(R.id.chart1);
        chart.setOnChartGestureListener(this);
        chart.setOnChartValueSelectedListener(this);
        chart.setDescription("");
        chart.setNoDataTextDescription("");

        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        chart.setPinchZoom(true);

        ChartMarkerView mv = new ChartMarkerView(b(), R.layout.custom_marker_view);
        chart.setMarkerView(mv);
        b.c.a.a.c.h yLeft = chart.getAxisLeft();

        yLeft.q();
        return rootView;
    }

    @Override
    public void a(MotionEvent me) {

    }

    @Override
    public void a(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void b(MotionEvent me) {

    }

    @Override
    public void b(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void a(b.c.a.a.d.j e, int dataSetIndex, b.c.a.a.f.c_2 h) {

    }

    @Override
    public void a() {

    }

    @Override
    public void c(MotionEvent me) {

    }

    @Override
    public void a(MotionEvent me1, MotionEvent me2, float vX, float vY) {

    }

    @Override
    public void a(MotionEvent me, b.c.a.a.h.b_2.a_2 gesture) {

    }

    @Override
    public void b(MotionEvent me, b.c.a.a.h.b_2.a_2 gesture) {

    }

    /**
     * Rebuilds the balance history backwards from the current balance: one point for today, then
     * one point for each earlier operation date.
     */
    public void updateChart(OperationDetailsListParser operationDetailsParser, String solde) {


        // Null or empty operation lists leave the chart as it is.
        if (operationDetailsParser != null && operationDetailsParser.getOperations() != null && operationDetailsParser.getOperations().size() > 0) {
            ArrayList<Double> total = new ArrayList<Double>();
            ArrayList<Double> solde_ = new ArrayList<Double>();
            ArrayList<String> dates = new ArrayList<String>();
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = Calendar.getInstance().getTime();
            dates.add(dateFormat.format(date));
            String dateStr = dateFormat.format(date);
            for (int i = 0; i < operationDetailsParser.getOperations().size(); i++) {
                // Only a change of date adds a new label, so equal dates that sit next to each
                // other are merged; the operations need to be grouped by date.
                if (!(operationDetailsParser.getOperations().get(i).getMDate().equals(dateStr))) {
                    dates.add(operationDetailsParser.getOperations().get(i).getMDate());
                    dateStr = operationDetailsParser.getOperations().get(i).getMDate();
                }
            }
            Double montant;
            // Only the integer part before the comma is kept, and non-word characters such as
            // spaces are dropped; "1 234,56" becomes 1234.0.
            Double soldeTemp = Double.parseDouble(solde.split(",")[0].replaceAll("\\W", "").replaceAll(",", "."));
            total.add(soldeTemp);
            for (int i = 1; i < dates.size(); i++) {
                montant = 0d;
                for (int j = 0; j < operationDetailsParser.getOperations().size(); j++) {
                    if (operationDetailsParser.getOperations().get(j).getMDate().equals(dates.get(i))) {
                        // Net movement for each date: "d" operations count as debits and
                        // everything else as credits.
                        if (operationDetailsParser.getOperations().get(j).getMNatOperation().toLowerCase().equals("d")) {
                            montant -= Double.parseDouble(operationDetailsParser.getOperations().get(j).getMMontant());
                        } else {
                            montant += Double.parseDouble(operationDetailsParser.getOperations().get(j).getMMontant());
                        }

                    }
                }
                total.add(montant);
            }
            solde_.add(soldeTemp);
            for (int i = 1; i < total.size(); i++) {
                // Going back in time takes away each day's net movement. With a balance of 1000
                // and a net of +200 on the next date, that earlier point shows 800.
                soldeTemp -= total.get(i);
                solde_.add(soldeTemp);
            }
            drawChart(solde_, dates);
        }
    }
}
