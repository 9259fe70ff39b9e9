/*
 * Requests a key-to-value result from the server and shows it both as a list and as a bar chart
 * scaled 0 to 100. initData reads the ids from the Intent and the token from the "user"
 * preferences, then httpPost builds and sends the request. The reply callback parses the result
 * object into parallel key and value lists for the list adapter, and into a LinkedHashMap for
 * setDataChart. setDataChart sets up the axes, legend and marker, then setDataChartM turns the map
 * into bars; selecting a bar only logs its bounds and position.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.MyListViewAdapter;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.utils.MyAxisValueFormatter;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.utils.TmAxisValueFormatter;
import com.example.administrator.parentproject.utils.XYMarkerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TJActivity extends BaseActivity implements OnChartValueSelectedListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.bar_chart)
    BarChart mChart;
    @BindView(R.id.zcjph_lv)
    ListView zcjphLv;
    /**
     * Reused for every selection, so getBarBounds writes into one rectangle instead of a new one
     * each time.
     */
    protected RectF mOnValueSelectedRectF = new RectF();

    private SharedPreferencesHelper shared;
    private String token, classID, id, classPID, userID;
    private Call<ResponseBody> data;
    private CommitParam commitParam;
    private Map<String, String> map;
    /**
     * Raw lists filled in the same loop, so index k of nums holds the key whose value is at index
     * k of counts.
     */
    private List nums, counts;
    private MyListViewAdapter myListViewAdapter;

    @Override
    public void initData() {
        Intent intent = getIntent();
        classPID = intent.getStringExtra("class_papers_id");
        classID = intent.getStringExtra("classId");
        id = intent.getStringExtra("id");
        Log.e("ids", classID + "!" + classPID + "!" + id);
        shared = new SharedPreferencesHelper(this, "user");
        token = shared.getSharedPreference("token", "").toString();
        userID = shared.getSharedPreference("userid", 0).toString();
        httpPost("tj");
    }

    /**
     * Only the "tj" tag builds a request; the tag is also handed to SimpleCallBack and checked
     * again in showData, so only that reply is parsed here.
     */
    private void httpPost(String tag) {
        if (tag.equals("tj")) {
            commitParam = new CommitParam();
            commitParam.setToken(token);
            // The intent's class_papers_id goes in as the id, and its "id" extra goes in as the
            // class pid.
            commitParam.setId(classPID);
            commitParam.setClassPid(id);
            map = commitParam.getData();
            // map holds the parameters collected by CommitParam, sent with the action name
            // get_papers_tongji.
            data = RetrofitBean.getApiApi().getDataExam("get_papers_tongji", map);
        }
        data.enqueue(new SimpleCallBack(tag) {
            @Override
            protected void showData(int id, String jsName) {
                super.showData(id, jsName);
                if (tag.equals("tj")) {
                    try {
                        nums = new ArrayList<>();
                        counts = new ArrayList<>();
                        // The "result" field is read as text and parsed again as its own object,
                        // so this works whether the server sends a nested object or its string
                        // form; its keys become labels and its values become bar heights.
                        JSONObject json = new JSONObject(jsName);
                        String res = json.getString("result");
                        JSONObject jso = new JSONObject(res);
                        Iterator<String> jsonKeys = jso.keys();//保存json串中的key
                        // LinkedHashMap keeps the server's key order, the same order as nums and
                        // counts, so list rows and bars line up.
                        Map<String, String> map = new LinkedHashMap<>();
                        while (jsonKeys.hasNext()) {
                            String jsonKey = jsonKeys.next().toString();
                            String jsonVals = jso.getString(jsonKey);
                            map.put(jsonKey, jsonVals);
                            nums.add(jsonKey);
                            counts.add(jsonVals);
                        }
                        // Builds a debug line such as "A-80+B-65+" that is only written to the
                        // log.
                        String src = "";
                        Iterator iterator = map.keySet().iterator();
                        while (iterator.hasNext()) {
                            Object key = iterator.next();
                            src += key + "-" + map.get(key).toString() + "+";
                        }
                        Log.e("map", src + "");
                        // In "zcjph" mode the adapter takes keys and values as two parallel lists.
                        myListViewAdapter = new MyListViewAdapter(getBaseContext(), nums, counts, "zcjph");
                        zcjphLv.setAdapter(myListViewAdapter);
                        myListViewAdapter.notifyDataSetChanged();

                        //图表
                        setDataChart(map);

                    } catch (JSONException e) {
                        // On a JSON error this reply is logged and skipped.
                        e.printStackTrace();
                        Log.e("eeeeeeeeeeee", e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Settings are applied on each reply, before the data, so the formatters and marker are in
     * place when invalidate redraws.
     */
    private void setDataChart(Map map) {
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(100);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);

        // The same formatter instance feeds both the x axis labels and the marker view.
        TmAxisValueFormatter xAxisFormatter = new TmAxisValueFormatter(mChart, map);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴显示的位置
        xAxis.setDrawGridLines(false);//表格线
        // Granularity 1 keeps labels at whole-number x values, matching bars placed at 1, 2, 3 and
        // so on.
        xAxis.setGranularity(1f);//这是设置坐标点上文字显示的
        // The label count equals the number of keys; for example, three keys ask for three labels.
        xAxis.setLabelCount(map.size());//设置标签的数量
        xAxis.setValueFormatter(xAxisFormatter);

        MyAxisValueFormatter custom = new MyAxisValueFormatter();

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Fixed 0 to 100 range, whatever the data holds.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(100f);
        rightAxis.setDrawLabels(false);
        // The right axis is switched off, so its settings above only matter if it is enabled
        // again.
        rightAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(true);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        XYMarkerView mv = new XYMarkerView(this, xAxisFormatter);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart


        // Data is set last, then invalidate redraws the chart with every setting in place.
        setDataChartM(map);

        mChart.invalidate();//刷新
    }

    private void setDataChartM(Map map) {
        ArrayList<BarEntry> values = new ArrayList<>();

        Iterator iterator = map.keySet().iterator();
        // x starts at 1 and steps by 1 in the map's key order.
        float i = 1.0f;
        while (iterator.hasNext()) {
            Object k = iterator.next();
            values.add(new BarEntry(i, Float.parseFloat(map.get(k).toString())));
            i++;
        }

        BarDataSet set1;

        // A chart that already holds a data set has its values replaced in place, and both the
        // data and the chart are told of the change; otherwise a new set is built.
        if (mChart.getData() != null
                && mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(values, "正确率");

            set1.setDrawIcons(false);
            set1.setColors(ColorTemplate.MATERIAL_COLOR1);
            ArrayList<IBarDataSet> datas = new ArrayList<>();
            datas.add(set1);
            BarData data = new BarData(datas);
            data.setValueTextSize(10f);
            // A bar is 0.1 x units wide, a tenth of the step between neighbouring bars.
            data.setBarWidth(0.1f);

            mChart.setData(data);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_tj;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Highlights without an entry are ignored.
        if (e == null)
            return;

        RectF bounds = mOnValueSelectedRectF;
        mChart.getBarBounds((BarEntry) e, bounds);
        MPPointF position = mChart.getPosition(e, YAxis.AxisDependency.LEFT);

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());
        Log.i("x-index",
                "low: " + mChart.getLowestVisibleX() + ", high: "
                        + mChart.getHighestVisibleX());

        // The point comes from MPAndroidChart's pool and is returned to it after logging.
        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() {

    }
}
