/*
 * Shows the current user's credit tasks in one ListView, holding activity tasks from taskOrders
 * and everyday tasks from oldTask in a single mixed list. loadData fetches the tasks using the
 * session's casUuid, clinic id and user type, and each success replaces the list and redraws it.
 * An activity task that is completed, has an order and is not yet received gets an enabled claim
 * button. Claiming posts the order id, then reloads the tasks and, when the host is a
 * CreditsTaskActivity, asks it to reload too. Errors show the message as a toast.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CreditsTaskActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ActivityCreditTaskBean;
import com.braravan.clinic.app.bean.NewCreditTaskBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.CreditsTaskResponse;
import com.braravan.clinic.app.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分任务列表：活动任务（完成后可领取奖励）在前，日常任务在后
 */
public class CreditTaskFragment extends AppFragment {

    private ListView lvTask;
    private TaskAdapter adapter;
    /**
     * Rows are ActivityCreditTaskBean or NewCreditTaskBean.
     */
    private List<Object> tasks = new ArrayList<>();

    /**
     * The adapter is attached once here; rows arrive later when loadData fills the shared list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_credit_task, container, false);
        lvTask = (ListView) rootView.findViewById(R.id.lv_credit_task_list);
        adapter = new TaskAdapter();
        lvTask.setAdapter(adapter);
        return rootView;
    }

    @Override
    protected void loadData() {
        loadTasks();
        super.loadData();
    }

    private void loadTasks() {
        UserSession session = UserSession.getInstance();
        ClinicApiRequests.queryCreditTasks(session.getLoginInfo().casUuid, session.getClinicId(), String.valueOf(session.getUserType()))
                .enqueue(new ResponseCallback<CreditsTaskResponse>() {
                    @Override
                    protected void onSuccess(CreditsTaskResponse response) {
                        // Clearing first makes each load replace the rows instead of appending, so
                        // the reload after a claim does not duplicate tasks.
                        tasks.clear();
                        CreditsTaskResponse.Result result = response.getResult();
                        // A null result, or null parts, leaves the list empty or partial; the
                        // adapter is still notified so old rows disappear.
                        if (result != null) {
                            // Activity tasks are added first, so they show above everyday tasks.
                            if (result.taskOrders != null) {
                                tasks.addAll(result.taskOrders);
                            }
                            if (result.oldTask != null) {
                                tasks.addAll(result.oldTask);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(String errorCode, String msg, boolean showToast) {
                        // On failure the current rows stay as they were.
                        showToast(msg);
                    }
                });
    }

    /**
     * 领取任务奖励，成功后刷新任务和积分
     */
    private void receiveTask(ActivityCreditTaskBean task) {
        // The progress indicator is hidden in both callbacks.
        showProgress();
        // getView offers the claim only when taskOrder is non-null, so the order id is read from a
        // task that has one.
        ClinicApiRequests.receiveCreditTask(task.taskOrder.orderId, UserSession.getInstance().getLoginInfo().casUuid)
                .enqueue(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        hideProgress();
                        showToast(response.getSuccessMsg());
                        // The reload brings back the task's new isReceived value, which decides
                        // the row's label.
                        loadTasks();
                        // The fragment may sit in another activity; only a CreditsTaskActivity
                        // host is told to reload, which, per this method's note, refreshes the
                        // credits.
                        if (getActivity() instanceof CreditsTaskActivity) {
                            ((CreditsTaskActivity) getActivity()).reloadData();
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String msg, boolean showToast) {
                        hideProgress();
                        showToast(msg);
                    }
                });
    }

    /**
     * Adapter over the shared tasks list. Rows are told apart with instanceof, and any item that
     * is not an activity task is cast as an everyday task.
     */
    private class TaskAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tasks.size();
        }

        @Override
        public Object getItem(int position) {
            return tasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are reused without a holder, so findViewById runs on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_task, parent, false);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_task_name);
            TextView tvDesc = (TextView) convertView.findViewById(R.id.tv_task_desc);
            TextView tvIntegral = (TextView) convertView.findViewById(R.id.tv_task_integral);
            TextView tvAction = (TextView) convertView.findViewById(R.id.tv_task_action);
            // Template filled with rewardPoint for activity tasks and getIntegral for everyday
            // tasks.
            String template = getString(R.string.credits_reward_score);
            // Reset before binding: a recycled row may still carry the enabled state and click
            // listener of an activity task from another position.
            tvAction.setOnClickListener(null);
            tvAction.setEnabled(false);

            Object item = tasks.get(position);
            // Order of checks: received first, then completed with an order, then uncompleted. For
            // example, isReceived "0", isCommpleted 1 and a taskOrder give an enabled receive
            // button; the same task with a null taskOrder shows uncompleted.
            if (item instanceof ActivityCreditTaskBean) {
                final ActivityCreditTaskBean task = (ActivityCreditTaskBean) item;
                tvName.setText(task.integralEventName);
                // Descriptions are HTML; empty or null text sets "" and skips parsing.
                tvDesc.setText(TextUtils.isEmpty(task.integralEventDoctorDesc) ? "" : Html.fromHtml(task.integralEventDoctorDesc));
                tvIntegral.setText(String.format(template, task.rewardPoint));
                if ("1".equals(task.isReceived)) {
                    tvAction.setText(R.string.credit_task_received);
                } else if (task.isCommpleted > 0 && task.taskOrder != null) {
                    tvAction.setText(R.string.credit_task_receive);
                    tvAction.setEnabled(true);
                    tvAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            receiveTask(task);
                        }
                    });
                } else {
                    tvAction.setText(R.string.credit_task_uncompleted);
                }
            } else {
                // Everyday tasks never get a click action and only show completed or uncompleted.
                NewCreditTaskBean task = (NewCreditTaskBean) item;
                tvName.setText(task.getIntegralEventName());
                tvDesc.setText(TextUtils.isEmpty(task.getIntegralEventDoctorDesc()) ? "" : Html.fromHtml(task.getIntegralEventDoctorDesc()));
                tvIntegral.setText(String.format(template, task.getIntegral()));
                // 大于0已完成
                tvAction.setText(task.getIsCommpleted() > 0 ? R.string.credit_task_completed : R.string.credit_task_uncompleted);
            }
            return convertView;
        }
    }
}
