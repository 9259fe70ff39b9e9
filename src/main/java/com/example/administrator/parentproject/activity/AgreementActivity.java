/*
 * Shows the usage agreement screen: two headings are drawn in fake bold, one paragraph is set from
 * inline HTML, and two more are filled from asset files. readDOC leaves its result in the shared
 * field text rather than returning it, so initData must read a file and copy text into a view
 * before reading the next. The back view closes the screen.
 */
package com.example.administrator.parentproject.activity;

import android.text.Html;
import android.text.TextPaint;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 使用协议界面
 */
public class AgreementActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.t)
    TextView t;
    @BindView(R.id.xy_tv)
    TextView xyTv;
    @BindView(R.id.xy_tv1)
    TextView xyTv1;
    @BindView(R.id.xy_tv2)
    TextView xyTv2;
    @BindView(R.id.xy_tv3)
    TextView xyTv3;
    /**
     * Holds the result of the latest readDOC call. A failed read leaves the previous value in
     * place, or null before the first successful read.
     */
    private String text;

    @Override
    public int intiLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initData() {

        // Html.fromHtml turns the trailing <b> span into bold text, and the leading spaces indent
        // the first line.
        xyTv2.setText(Html.fromHtml("    本公司许可您为非商业目的在单一终端设备上安装、使用、显示、运行、更新本软件，此项许可不可转让，且具非排他性。您可以直接从示例平台上获取本软件，也可以从本公司授权的第三方获取。<b>如果您从未经本公司授权的第三方获取本软件或与本软件名称相同的安装程序，本公司无法保证该软件的正常使用，并对因此给您造成的损失不予负责。</b>"));
        TextPaint titlePaint = t.getPaint();
        // setFakeBoldText bolds through the view's paint, so the layout's font stays the same.
        titlePaint.setFakeBoldText(true);
        TextPaint xyPaint = xyTv.getPaint();
        xyPaint.setFakeBoldText(true);
        // Each call overwrites text, so xyTv1 must be set before the second file is read.
        readDOC("xieyih");
        xyTv1.setText(text);
        readDOC("xieyif");
        xyTv3.setText(text);

    }

    @Override
    public void setListener() {

    }

    /**
     * 读取本地协议
     *
     * @param address
     */
    public void readDOC(String address) {
        try (InputStream is = getResources().getAssets().open(address);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            // readLine drops line terminators, so the file's lines are joined with no breaks
            // between them.
            String allline = "";
            while ((line = reader.readLine()) != null) {
                allline += line;
            }
            // Each run of four spaces becomes a newline plus six spaces, rebuilding paragraph
            // breaks; for example "a    b" becomes "a\n      b".
            text = allline.replaceAll("    ", "\n      ");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

}
