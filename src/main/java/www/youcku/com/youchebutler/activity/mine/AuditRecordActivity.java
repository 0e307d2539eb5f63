/*
 * Shows a list of audit records passed as a JSON array string in the "audit_record" intent extra.
 * One inflated row per record is added, in array order, to a vertical container. Each record must
 * carry auditor_time, audit_status and auditor_name, and two particular status values get their
 * own text colours. The presenter is not used.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class AuditRecordActivity extends MVPBaseActivity {

    public TextView titleText;
    public RelativeLayout rootLayout;
    public LinearLayout recordContainer;

    /**
     * 绑定所有视图组件
     */
    public final void bindViews(View rootView) {
        titleText = rootView.findViewById(R.id.tv_title);
        rootLayout = rootView.findViewById(R.id.rl_title_bar);
        recordContainer = rootView.findViewById(R.id.ll_record);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(R.layout.activity_audit_record);

        // 绑定视图
        bindViews(getWindow().getDecorView());

        // 设置标题和背景
        titleText.setText("审核记录");
        // The title bar is given a plain white background here.
        rootLayout.setBackgroundColor(Color.WHITE);

        // 获取Intent传递的数据
        String auditRecordJson = getIntent().getStringExtra("audit_record");

        // A JSONException, from a malformed array or a record missing one of the three keys, stops
        // the loop. Rows added before the failure stay on screen.
        try {
            // 解析JSON数组
            JSONArray recordArray = new JSONArray(auditRecordJson);

            // 构建视图
            for (int i = 0; i < recordArray.length(); i++) {
                // Each element is cast to JSONObject, so the array must hold objects, not strings
                // or numbers.
                JSONObject record = (JSONObject) recordArray.get(i);
                String auditorTime = record.getString("auditor_time");
                String auditStatus = record.getString("audit_status");
                String auditorName = record.getString("auditor_name");

                // Each row is inflated with no parent and then added to the container, so rows
                // appear in array order.
                View recordView = View.inflate(this, R.layout.layout_audit_record, null);

                TextView timeText = recordView.findViewById(R.id.tv_auditor_time);
                TextView statusText = recordView.findViewById(R.id.tv_status);
                TextView auditorText = recordView.findViewById(R.id.tv_auditor_name);
                recordView.findViewById(R.id.v_line);

                timeText.setText(auditorTime);
                statusText.setText(auditStatus);

                // 设置状态颜色
                if ("驳回".equals(auditStatus)) {
                    statusText.setTextColor(Color.parseColor("#FA6B0C"));
                } else if ("已审核".equals(auditStatus)) {
                    statusText.setTextColor(Color.parseColor("#54C89B"));
                }
                auditorText.setText(auditorName);
                recordContainer.addView(recordView);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
