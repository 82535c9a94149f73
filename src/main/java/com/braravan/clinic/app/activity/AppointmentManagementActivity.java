/*
 * Shows a clinic's appointments: a week strip whose marked days have records of status "2", and a
 * pinned-section list of the selected day's records grouped by status, whose rows open
 * confirmations, visit checks, voucher uploads, deposits and detail screens. initViews builds the
 * presenter, calendar and list, then asks for appointment types; their arrival calls
 * refreshCalendar, which requests the selected month's records. Answers come back through the
 * AppointmentCallback methods: month results mark the strip and fill daysWithAppointsCache, and
 * when the selected day has records, that day is requested and showPatientInfo turns it into
 * section headers and rows. Row actions go through the presenter, and a success or a matching
 * EventBus event runs refreshCalendar again.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.AppointmentAdapter;
import com.braravan.clinic.app.adapter.HealthProductEqualPriceProductsAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.bean.AppointPatientInfoOuterBean;
import com.braravan.clinic.app.bean.AppointRecordByPeriodBean;
import com.braravan.clinic.app.bean.AppointmentPatientInfoBean;
import com.braravan.clinic.app.bean.HealthProductEqualPriceProductBean;
import com.braravan.clinic.app.presenter.AppointmentPresenter2;
import com.braravan.clinic.app.view2.AppointmentCallback;
import com.braravan.clinic.app.event.AppointmentEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.response.AppointmentTypeResponse;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.DepositProductDialog;
import com.braravan.clinic.app.widget.PinnedSectionListView;
import com.braravan.clinic.app.widget.calendarview.CalendarUtils;
import com.braravan.clinic.app.widget.calendarview.WeekDateView;
import com.braravan.clinic.app.widget.calendarview.WeekDayView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter reports every answer through the AppointmentCallback methods below. onEvent is a
 * greenrobot EventBus subscriber, and useEventBus returns true for the base class.
 */
public class AppointmentManagementActivity extends PASwipeBackActivity implements AppointmentCallback {
    private final int mDefaultMode = 0;
    private final int pageSize = 4;
    private TextView tvTitle;
    @BindView(R.id.tv_calendar_year)
    TextView tvCalendarYear;
    @BindView(R.id.tv_calendar_month)
    TextView tvCalendarMonth;
    @BindView(R.id.pslv_due_processed_appointments)
    PinnedSectionListView pslvAppointDueToProcess;
    @BindView(R.id.tv_current_day)
    TextView tvCurrentDay;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.tv_current_week)
    TextView tvCurrentWeek;
    @BindView(R.id.wdv_weekday_new_appoint)
    WeekDayView wdvAppointManagement;
    @BindView(R.id.wdv_new_appoint)
    WeekDateView wdvNewAppointment;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    private AppointmentPresenter2 presenter;
    /**
     * Read once, when the activity object is constructed, and sent as the token of every presenter
     * request made here.
     */
    private String token = UserSession.getInstance().getClinicId();

    /**
     * Year mapped to month (1-based) mapped to the "yyyy-MM-dd" days that have status-"2" records.
     * An empty list means the month was queried and had no such day. A missing entry means it was
     * never queried, and onDateClick then loads it instead of answering from here.
     */
    private SparseArray<SparseArray<List<String>>> daysWithAppointsCache = new SparseArray<>();
    /**
     * The confirm dialog most recently built by the row callbacks or showSurgeryDialog.
     */
    private CommonDialog dialog;
    private AppointmentAdapter adapter;
    private int pageIndex;
    /**
     * serviceId and serviceName are filled by productSelectListener and sent with the deposit in
     * showDepositDialog. They stay "" until a product is picked.
     */
    private String serviceId = "";
    private String serviceName = "";

    private String selectedTime = "";
    /**
     * Section name from showAppointProducts or showProductDialog, sent as the second argument of
     * the deposit's addAppointment call.
     */
    private String currentSection = "";
    private String selectedDate = "";
    private boolean isLoading = false;
    /**
     * Order code of the row being handled. It is set before any dialog opens because the deposit,
     * visit-code and expiry dialogs read it only later, after user input or a presenter answer.
     */
    private String depositOrderCode = "";
    private String depositType = "";

    private List<AppointmentPatientInfoBean> dueAppointments = new ArrayList<>();
    /**
     * The same list object is given to the adapter in initListView and again through setItems. It
     * is flattened: a header bean (ITEM_TYPE 1) followed by that section's visible rows.
     */
    private List<AppointmentPatientInfoBean> displayItems = new ArrayList<>();
    /**
     * Copies of the shown rows per date. Expanding a section replaces the entry; showPatientInfo
     * writes one only when the date has none.
     */
    private Map<String, List<AppointmentPatientInfoBean>> appointsByDate = new HashMap<>();
    /**
     * Date mapped to the section names the user expanded on that date. addSection reads it to show
     * such a section in full instead of its first two rows.
     */
    private Map<String, List<String>> appointDates = new HashMap<>();
    private String startDate;
    private String endDate;
    private PopupWindow popupWindow;
    /**
     * 1 shows the selected day alone, 2 also shows the week strip. It is read in initTitleBar to
     * highlight the current option.
     */
    private int viewMode = 2;

    /**
     * Upload-voucher action on a row opens UploadVoucherActivity with the row's id under
     * "orderId".
     */
    private AppointmentAdapter.OnUploadVoucherListener queryCallback = new AppointmentAdapter.OnUploadVoucherListener() {
        @Override
        public void onUploadVoucher(String toConfirmVisitPatientId) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", toConfirmVisitPatientId);
            ActivityNavigator.startActivity(AppointmentManagementActivity.this, UploadVoucherActivity.class, bundle);
        }
    };

    /**
     * Confirm-appointment action on a row. Only the dialog's confirm button goes on to
     * submitAppointment; patientId is final so the inner listener can capture it.
     */
    private AppointmentAdapter.OnConfirmAppointListener itemClickCallback = new AppointmentAdapter.OnConfirmAppointListener() {
        @Override
        public void onConfirmAppoint(final String patientId) {
            dialog = new CommonDialog()
                    .setContentRes(R.string.appoint_confirm_dialog)
                    .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            submitAppointment(patientId);
                        }
                    });
            dialog.showInActivity(AppointmentManagementActivity.this);
        }
    };

    /**
     * Visit-confirm action on a row: a clinic-created order still waiting for its deposit goes to
     * the deposit flow, and every other case asks for the visit code.
     */
    private AppointmentAdapter.OnVisitConfirmListener saveCallback = new AppointmentAdapter.OnVisitConfirmListener() {
        @Override
        public void onVisitConfirm(final String toConfirmVisitPatientInfoId, boolean isVisitOrAppoint, boolean isSurgery, boolean isPenddingVisit) {
            // A clinic-created order without its deposit asks for the treatment item and the
            // deposit first (showAppointProducts, then showDepositDialog); an expired one only
            // after the user agrees in showSurgeryDialog (isSurgery is the adapter's isExpired).
            if (isVisitOrAppoint && !isPenddingVisit) {
                // Stored before the asynchronous product request, because showDepositDialog and
                // showSurgeryDialog read it after the answer arrives.
                depositOrderCode = toConfirmVisitPatientInfoId;
                if (isSurgery) {
                    showSurgeryDialog();
                } else {
                    presenter.loadEqualPriceProducts(depositOrderCode);
                }
                return;
            }
            // The patient's 4-digit visit code is typed in and sent for the order.
            depositOrderCode = toConfirmVisitPatientInfoId;
            // setDismissOnConfirm(false) keeps the dialog open, so a wrong code can show its error
            // in place; the dialog is dismissed by hand only after the check passes.
            dialog = new CommonDialog()
                    .setDismissOnConfirm(false)
                    .setShowErrorMsg(true)
                    .setShowInput(true)
                    .setHintResAndInputType(R.string.visit_confirm_hint, InputType.TYPE_CLASS_NUMBER)
                    .setTitleRes(R.string.visit_confirm_title)
                    .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            String visitCode = dialog.getInputText();
                            // Only the length is checked, against a numeric input type. For
                            // example "123" shows the error and "1234" is submitted.
                            if (TextUtils.isEmpty(visitCode) || 4 != visitCode.length()) {
                                dialog.showError().setErrorMessage(R.string.visit_code_must_be_4_digits, "");
                                return;
                            }
                            dialog.dismiss();
                            submitVisit(visitCode);
                        }
                    });
            dialog.showInActivity(AppointmentManagementActivity.this);
        }
    };

    /**
     * When the adapter expands a section, its full list is stored for the date and the section's
     * name is recorded, so the next rebuild by addSection shows that section whole.
     */
    private AppointmentAdapter.OnSectionExpandListener loadCallback = new AppointmentAdapter.OnSectionExpandListener() {
        @Override
        public void onSectionExpand(String apptDate, List<AppointmentPatientInfoBean> expandList, String sectionName) {
            // A new list, so later changes to the adapter's list do not alter the stored entry.
            List<AppointmentPatientInfoBean> clone = new ArrayList<>();
            clone.addAll(expandList);
            appointsByDate.put(apptDate, clone);

            // Remember which sections of this date were expanded
            List<String> cache = appointDates.get(apptDate);
            if (cache == null) {
                cache = new ArrayList<>();
            }
            // The same name can be added twice on repeated expansion; addSection only tests
            // contains, so duplicates change nothing.
            cache.add(sectionName);
            appointDates.put(apptDate, cache);
        }
    };

    /**
     * Tapping a row opens AppointDetailClinicActivity with the row's code under "apptOrderCode".
     */
    private AppointmentAdapter.OnItemClickListener cancelCallback = new AppointmentAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(String patientInfoId) {
            // Section headers carry no order code and open nothing.
            if (TextUtils.isEmpty(patientInfoId)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("apptOrderCode", patientInfoId);
            ActivityNavigator.startActivity(AppointmentManagementActivity.this, AppointDetailClinicActivity.class, bundle);
        }
    };

    /**
     * Keeps the id and name of the product last chosen in the product dialog. A null choice leaves
     * the previous values.
     */
    private HealthProductEqualPriceProductsAdapter.ProductSelectListener productSelectListener = new HealthProductEqualPriceProductsAdapter.ProductSelectListener() {
        @Override
        public void onProductSelected(HealthProductEqualPriceProductBean productChosen) {
            if (productChosen != null) {
                serviceId = productChosen.serviceId;
                serviceName = productChosen.serviceName;
            }
        }
    };

    /**
     * Keeps the APPT_DATE of each record whose STATUS is "2", in input order and with duplicates.
     * Both callers pass a non-empty list, and an input with no status-"2" record gives an empty
     * list.
     */
    private List<String> getAppointDates(List<AppointRecordByPeriodBean> appointDates) {
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < appointDates.size(); i++) {
            AppointRecordByPeriodBean appointRecordByPeriodBean = appointDates.get(i);
            if ("2".equals(appointRecordByPeriodBean.getSTATUS())) {
                String apptDate = appointRecordByPeriodBean.getAPPT_DATE();
                dates.add(apptDate);
            }
        }
        return dates;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_management;
    }

    /**
     * The presenter must exist before loadData, and the adapter and calendar before any answer can
     * arrive, because the callbacks write to them.
     */
    @Override
    protected void initViews() {
        presenter = new AppointmentPresenter2(this);
        initCalendar();
        initListView();
        initListeners();
        loadData();
    }

    @Override
    protected String getTitleText() {
        // Also the text view that opens the view-mode popup built in initTitleBar.
        return "预约管理";
    }
    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * POSTING delivers on the thread that posted the event. Types 2, 4, 5 and 6 reload the month,
     * and other types are ignored. showAppointResult posts one such event after a successful
     * confirmation.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppointmentEvent event) {
        if (2 == event.type
                || 4 == event.type
                || 5 == event.type
                || 6 == event.type) {
            reloadCurrentView();
        }
    }

    @OnClick({R.id.rl_calendar_left, R.id.rl_calendar_right})
    public void onClicked(View view) {
        // Each arrow moves the strip by a week, and the month of the newly selected day is loaded
        // again. Any other id returns early, before any reload.
        switch (view.getId()) {
            case R.id.rl_calendar_left:
                wdvNewAppointment.prevWeek(-1);
                break;
            case R.id.rl_calendar_right:
                wdvNewAppointment.nextWeek(-1);
                break;
            default:
                return;
        }
        refreshCalendar();
    }

    private void reloadCurrentView() {
        refreshCalendar();
    }

    /**
     * Reloads the selected month from the server, replacing its cached appointment days.
     */
    private void refreshCalendar() {
        // The date label is updated at once. The list changes only when the month's answer
        // arrives.
        tvCurrentDate.setText(getSelectedDateText());
        loadMonthRecords(wdvNewAppointment.getSelectedYear(), wdvNewAppointment.getSelectedMonth(),
                wdvNewAppointment.getSelectedDay());
    }

    /**
     * Goes straight to the deposit, so serviceId and serviceName keep their current values.
     */
    private void showProductSelection() {
        showDepositDialog();
    }

    /**
     * 显示预约记录
     *
     * @param result
     * @param startDate
     * @param endDate
     */
    @Override
    public void showAppointRecordsByDate(List<AppointRecordByPeriodBean> result, String startDate, String endDate) {
        // Both ends are expected as "yyyy-MM-dd": index 0 is the year and index 1 the month, so
        // "03" parses to 3.
        String[] split = startDate.split("-");
        int startYear = Integer.valueOf(split[0]);
        int startMonth = Integer.valueOf(split[1]);

        String[] endSplit = endDate.split("-");
        int endYear = Integer.valueOf(endSplit[0]);
        int endMonth = Integer.valueOf(endSplit[1]);

        if (result != null && result.size() > 0) {

            List<String> days = getAppointDates(result);

            SparseArray<List<String>> startSparseArray = daysWithAppointsCache.get(startYear);
            SparseArray<List<String>> endSparseArray = daysWithAppointsCache.get(endYear);

            if (startSparseArray == null) {
                startSparseArray = new SparseArray<>();
            }
            // A second year map is needed only when the period crosses a year end; otherwise one
            // map holds both months.
            if (startYear != endYear && endSparseArray == null) {
                endSparseArray = new SparseArray<>();
            }
            // Days are sorted into the start month (sd) and the end month (ed). When both months
            // are the same, every valid day goes to sd. A day in any month between them goes to
            // neither list, though it still reaches the strip.
            if (days != null && days.size() != 0) {
                List<String> sd = new ArrayList<>();
                List<String> ed = new ArrayList<>();
                int size = days.size();
                for (int i = 0; i < size; i++) {
                    String option = days.get(i);
                    // Blank strings and strings CalendarUtils rejects are left out of both lists.
                    if (TextUtils.isEmpty(option) || !CalendarUtils.isValidDate(option)) {
                        continue;
                    }
                    String[] date = option.split("-");
                    int day = Integer.valueOf(date[2]);
                    int month = Integer.valueOf(date[1]);
                    if (month == startMonth) {
                        sd.add(option);
                    } else if (month == endMonth) {
                        ed.add(option);
                    }
                }

                // The strip gets every status-"2" day of the answer, unfiltered, replacing its
                // previous marks.
                wdvNewAppointment.setDaysWithAppointsStrList(days);
                wdvNewAppointment.invalidate();

                int currentYear = wdvNewAppointment.getSelectedYear();
                int currentMonth = wdvNewAppointment.getSelectedMonth();
                int currentDay = wdvNewAppointment.getSelectedDay();

                // The list changes only when the selected month is one end of the period. If the
                // selected day is among that month's days, its records are requested with that
                // end's year; otherwise the empty tip shows.
                if (currentMonth == startMonth) {
                    if (!sd.contains(wdvNewAppointment.formatDate(currentYear, currentMonth, currentDay))) {
                        showEmptyTip(true);
                    } else {
                        presenter.loadRecordByDate(token, wdvNewAppointment.formatDate(startYear, startMonth, currentDay), false);
                    }
                } else if (currentMonth == endMonth) {
                    if (!ed.contains(wdvNewAppointment.formatDate(currentYear, currentMonth, currentDay))) {
                        showEmptyTip(true);
                    } else {
                        presenter.loadRecordByDate(token, wdvNewAppointment.formatDate(endYear, endMonth, currentDay), false);
                    }
                }

                startSparseArray.put(startMonth, sd);
                // Across a year end, the end month goes into the end year's map; otherwise it goes
                // into the start year's map.
                if (startYear != endYear) {
                    endSparseArray.put(endMonth, ed);
                } else {
                    startSparseArray.put(endMonth, ed);
                }
            } else {
                // No valid status-"2" day: both months are cached as empty lists.
                startSparseArray.put(startMonth, new ArrayList<String>());
                if (startYear != endYear) {
                    endSparseArray.put(endMonth, new ArrayList<String>());
                }
            }
            daysWithAppointsCache.put(startYear, startSparseArray);
            if (startYear != endYear) {
                daysWithAppointsCache.put(endYear, endSparseArray);
            }

        } else {
            // A null or empty answer: both months are cached as empty, the strip shows the start
            // month's empty list plus the end month's empty list, and the list is hidden.
            SparseArray<List<String>> startSparseArray = daysWithAppointsCache.get(startYear);
            SparseArray<List<String>> endSparseArray = daysWithAppointsCache.get(endYear);

            if (startSparseArray == null) {
                startSparseArray = new SparseArray<>();
            }
            if (endSparseArray == null) {
                endSparseArray = new SparseArray<>();
            }
            startSparseArray.put(startMonth, new ArrayList<String>());
            endSparseArray.put(endMonth, new ArrayList<String>());
            daysWithAppointsCache.put(startYear, startSparseArray);
            daysWithAppointsCache.put(endYear, endSparseArray);

            wdvNewAppointment.setDaysWithAppointsStrList(startSparseArray.get(startMonth));
            wdvNewAppointment.addAppointDates(endSparseArray.get(endMonth));
            wdvNewAppointment.invalidate();

            showEmptyTip(true);
        }
    }

    @Override
    public void showAppointRecords(List<AppointRecordByPeriodBean> result, int year, int month, boolean isEnd) {

        if (result != null && result.size() > 0) {

            List<String> days = getAppointDates(result);

            SparseArray<List<String>> startSparseArray = daysWithAppointsCache.get(year);
            if (startSparseArray == null) {
                startSparseArray = new SparseArray<>();
            }

            if (days != null && days.size() != 0) {
                if (isEnd) {
                    wdvNewAppointment.addAppointDates(days);
                } else {
                    wdvNewAppointment.setDaysWithAppointsStrList(days);
                }
                wdvNewAppointment.invalidate();

                int currentDay = wdvNewAppointment.getSelectedDay();
                int currentYear = wdvNewAppointment.getSelectedYear();
                int currentMonth = wdvNewAppointment.getSelectedMonth();

                // Only the answer for the selected month decides between the empty tip and a day
                // request; for any other month the list is left unchanged.
                if (month == currentMonth) {
                    if (!days.contains(wdvNewAppointment.formatDate(currentYear, currentMonth, currentDay))) {
                        showEmptyTip(true);
                    } else {
                        presenter.loadRecordByDate(token, wdvNewAppointment.formatDate(year, month, currentDay), false);
                    }
                }
            } else {
                // No status-2 records: the month is cached as empty, and the calendar marks are
                // cleared unless this month is being layered onto another.
                days = new ArrayList<>();
                if (!isEnd) {
                    wdvNewAppointment.setDaysWithAppointsStrList(days);
                    wdvNewAppointment.invalidate();
                }
                showEmptyTip(true);
            }

            // The month is cached even when empty, so a later tap on one of its days is answered
            // without a request.
            startSparseArray.put(month, days);
            daysWithAppointsCache.put(year, startSparseArray);

        } else {
            // A null or empty answer empties both the strip's marks and the cached month.
            SparseArray<List<String>> startSparseArray = daysWithAppointsCache.get(year);
            if (startSparseArray == null) {
                startSparseArray = new SparseArray<>();
            }
            startSparseArray.put(month, new ArrayList<String>());
            daysWithAppointsCache.put(year, startSparseArray);

            wdvNewAppointment.setDaysWithAppointsStrList(startSparseArray.get(month));
            wdvNewAppointment.invalidate();

            showEmptyTip(true);
        }
    }


    @Override
    public void showAppointmentTypes(final AppointmentTypeResponse.AppointmentTypeResult result) {
        // The types themselves are not kept; their arrival only starts the first calendar load.
        reloadCurrentView();
    }

    @Override
    public void showAppointStatus(boolean success, String message) {
        // Progress is hidden on both outcomes. Success reloads the month, and failure shows the
        // server's message.
        hideProgress();
        if (success) {
            reloadCurrentView();
        } else {
            showToast(message);
        }
    }

    @Override
    public void showAppointResult(boolean success, String message) {
        hideProgress();
        if (success) {
            // Success is broadcast instead of reloading here; onEvent reloads when the event's
            // type is one it handles.
            EventBusUtil.post(new AppointmentEvent(AppointmentEvent.CONFIRM_ALL));
        } else {
            showToast(message);
        }
    }

    @Override
    public void showError(String message) {
        hideProgress();
        showToast(message);
    }

    @Override
    public void showPatientInfo(AppointPatientInfoOuterBean result, String selectedDate) {
        boolean isEmpty;
        // A null answer leaves displayItems and the adapter as they were and only shows the empty
        // tip.
        if (result != null) {
            displayItems.clear();
            // The return value is not needed: loadSections appends headers and rows straight into
            // displayItems.
            loadSections(result, selectedDate);
            if (!appointsByDate.containsKey(selectedDate)) {
                List<AppointmentPatientInfoBean> cache = new ArrayList<>();
                cache.addAll(displayItems);
                appointsByDate.put(selectedDate, cache);
            }
            // The adapter gets the same list object it was built with, then redraws.
            adapter.setItems(displayItems);
            adapter.notifyDataSetChanged();
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        showEmptyTip(isEmpty);
    }

    /**
     * Groups are added in a fixed order with status codes "1" to "6". The last two groups share
     * one header text, so an expansion recorded for either one shows both in full.
     */
    private List<AppointmentPatientInfoBean> loadSections(AppointPatientInfoOuterBean data, String date) {
        List<AppointmentPatientInfoBean> toConfirmAppointments = data.getTO_CONFIRM_APPOINTMENTS();
        List<AppointmentPatientInfoBean> toConfirmedVisit = data.getTO_CONFIRMED_VISIT();
        List<AppointmentPatientInfoBean> uploadProof = data.getUPLOAD_PROOF();
        List<AppointmentPatientInfoBean> hasConfirmed = data.getHAS_CONFIRMED();
        List<AppointmentPatientInfoBean> hasCanceled = data.getHAS_CANCELED();
        List<AppointmentPatientInfoBean> hasMiss = data.getHAS_MISS();

        addSection(toConfirmAppointments, "待确认预约", "1", date);
        addSection(toConfirmedVisit, "待确认就诊", "2", date);
        addSection(uploadProof, "上传凭证", "3", date);
        addSection(hasConfirmed, "已确认、已就诊", "4", date);
        addSection(hasCanceled, "已取消、已爽约", "5", date);
        addSection(hasMiss, "已取消、已爽约", "6", date);
        return displayItems;
    }

    /**
     * Builds one section: a header bean holding the item count, followed by the rows. Each row is
     * changed in place to carry the status code, its header and the date.
     */
    private void addSection(List<AppointmentPatientInfoBean> items, String sectionName, String status, final String date) {

        // An empty or null group adds nothing, not even a header.
        if (items == null || items.size() <= 0) {
            return;
        }
        final AppointmentPatientInfoBean parent = new AppointmentPatientInfoBean();
        parent.ITEM_TYPE = 1;
        parent.ITEM_SECTION_NAME = sectionName;
        parent.apptDate = date;
        int itemCnt = items == null ? 0 : items.size();
        parent.ITEM_CNT = itemCnt;
        displayItems.add(parent);

        for (int i = 0; i < items.size(); i++) {
            AppointmentPatientInfoBean sub = items.get(i);
            sub.STATUS = status;
            sub.parent = parent;
            sub.apptDate = date;
        }
        boolean hasLoad = false;
        List<String> load = appointDates.get(date);
        if (load != null && load.size() > 0 && load.contains(sectionName)) {
            hasLoad = true;
        }
        // A section that was not expanded yet shows only its first two items
        boolean hasSecondOperation = !hasLoad;
        // Example: five items, not yet expanded. Rows 0 and 1 are shown, row 1 is marked
        // canExpand, and items 2 to 4 wait in parent.child. subList returns views backed by items,
        // not copies. Two or fewer items, or an expanded section, are shown whole.
        if (hasSecondOperation && items.size() > 2) {
            displayItems.addAll(items.subList(0, 2));
            AppointmentPatientInfoBean appointmentPatientInfoBean = items.get(1);
            appointmentPatientInfoBean.canExpand = true;
            parent.child = items.subList(2, items.size());
        } else {
            displayItems.addAll(items);
        }
    }

    /**
     * The list and the empty tip take turns: exactly one of them is visible.
     */
    private void showEmptyTip(boolean isEmpty) {
        if (isEmpty) {
            pslvAppointDueToProcess.setVisibility(View.GONE);
            tvEmptyTip.setVisibility(View.VISIBLE);
        } else {
            pslvAppointDueToProcess.setVisibility(View.VISIBLE);
            tvEmptyTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAppointProducts(boolean apptAfterAudit, List<HealthProductEqualPriceProductBean> children, String itemSectionName, String apptDate) {
        // Orders after audit pick a treatment item first; other orders go straight to the deposit,
        // with only the section recorded.
        if (apptAfterAudit) {
            showProductDialog(children, itemSectionName, apptDate);
            return;
        }
        currentSection = itemSectionName;
        showProductSelection();
    }

    private void showProductDialog(List<HealthProductEqualPriceProductBean> children, String title, final String date) {
        currentSection = title;

        // A separate local adapter, unrelated to the list's adapter field. Choices reach the
        // fields through productSelectListener.
        HealthProductEqualPriceProductsAdapter adapter = new HealthProductEqualPriceProductsAdapter(this, productSelectListener, date);
        adapter.replaceData(children);

        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleRes(R.string.select_treatment_item);
        dialog.setSingleChoiceAdapter(adapter);
        dialog.setHideCancel(true);
        dialog.setCanceledOnTouchOutside(true);
        // Cancel is hidden and confirm does not close the dialog by itself: Next closes it and
        // opens the deposit dialog, while a tap outside closes it without going on.
        dialog.setDismissOnConfirm(false);
        dialog.setConfirmButtonRes(R.string.next_step, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                dialog.dismiss();
                showDepositDialog();
            }
        });
        dialog.showInActivity(this);
    }

    /**
     * First day of the month (1-based), as "yyyy-MM-dd".
     */
    private String getPeriodStart(int year, int month) {
        return wdvNewAppointment.formatDate(year, month, 1);
    }

    /**
     * Last day of the month (1-based), as "yyyy-MM-dd".
     */
    private String getPeriodEnd(int year, int month) {
        // CalendarUtils.getDaysInMonth gets the month minus one, so a 1-based month 12 is passed
        // as 11.
        return wdvNewAppointment.formatDate(year, month, CalendarUtils.getDaysInMonth(year, month - 1));
    }

    /**
     * Mode 1 shows the selected day alone, mode 2 the week strip above it; the days of the shown
     * period are loaded again.
     */
    private void switchViewMode(int mode) {
        viewMode = mode;
        // The popup is closed before the reload; day labels, week strip and both arrows share one
        // visibility.
        popupWindow.dismiss();
        int week = mode == 2 ? View.VISIBLE : View.GONE;
        wdvAppointManagement.setVisibility(week);
        wdvNewAppointment.setVisibility(week);
        findViewById(R.id.rl_calendar_left).setVisibility(week);
        findViewById(R.id.rl_calendar_right).setVisibility(week);
        refreshCalendar();
    }

    /**
     * Asks for the appointment days of one month; showAppointRecords then marks them and loads the
     * selected day when it is one of them.
     */
    private void loadMonthRecords(int year, int month, int day) {
        // startDate and endDate are overwritten on every request. The day argument plays no part
        // in the period.
        startDate = getPeriodStart(year, month);
        endDate = getPeriodEnd(year, month);
        presenter.loadRecordsByPeriod(token, startDate, endDate, false, false);
    }

    /**
     * Asks for the appointment days from the first day of the start month to the last day of the
     * end month; showAppointRecordsByDate then marks them.
     */
    private void loadPeriodRecords(int startYear, int startMonth, int endYear, int endMonth) {
        startDate = getPeriodStart(startYear, startMonth);
        endDate = getPeriodEnd(endYear, endMonth);
        presenter.loadRecordsByPeriod(token, startDate, endDate, false, false);
    }

    /**
     * The chosen view's option is highlighted, the others are plain.
     */
    private void highlightOption(TextView textView) {
        // All three options are first reset to the secondary colour, so only the one passed in
        // stays highlighted.
        View content = popupWindow.getContentView();
        for (int id : new int[]{R.id.tv_view_day, R.id.tv_view_week, R.id.tv_view_order}) {
            ((TextView) content.findViewById(id)).setTextColor(getResources().getColor(R.color.common_text_color_secondary));
        }
        textView.setTextColor(getResources().getColor(R.color.common_view_highlight_color));
    }

    /**
     * Confirms the appointment with this order code; showAppointResult reports the answer.
     */
    private void submitAppointment(String text) {
        // The code is passed to presenter.cancelAppointment.
        presenter.cancelAppointment(text);
    }

    /**
     * The visit of depositOrderCode is confirmed with the typed visit code (17096, as the
     * health-product orders do); showAppointStatus reloads the list.
     */
    private void submitVisit(String text) {
        // A visit check sends no section, product, deposit type or amount, so those four arguments
        // are empty strings.
        presenter.addAppointment(depositOrderCode, text, "", "", "", "");
    }

    /**
     * The title opens the choice of view: by day, by week, or the health-product orders.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        tvTitle = titleBar.getTvTitle();
        View content = getLayoutInflater().inflate(R.layout.pop_appoint_view_mode, null);
        // The popup is focusable and outside-touchable, so a tap outside it closes it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        content.findViewById(R.id.tv_view_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchViewMode(1);
            }
        });
        content.findViewById(R.id.tv_view_week).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchViewMode(2);
            }
        });
        content.findViewById(R.id.tv_view_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ActivityNavigator.startActivity(AppointmentManagementActivity.this, ClinicProductAppointActivity.class);
            }
        });
        titleBar.setTopTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // viewMode is only ever set to 1 or 2, so the highlight falls on the day or week
                // option, never on the orders option.
                highlightOption((TextView) popupWindow.getContentView().findViewById(viewMode == 1 ? R.id.tv_view_day : R.id.tv_view_week));
                popupWindow.showAsDropDown(tvTitle);
            }
        });
    }

    /**
     * Today, as "yyyy-MM-dd".
     */
    private String getCurrentDate() {
        // Formats with the device's default locale and time zone. Initially used only for the date
        // label.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * The selected day, as "yyyy-MM-dd".
     */
    private String getSelectedDateText() {
        return wdvNewAppointment.formatSelectedDate(false);
    }

    private void initCalendar() {
        // The strip writes its own year and month into these two labels as it moves.
        wdvNewAppointment.setTextView(tvCalendarYear, tvCalendarMonth);
        selectedDate = getCurrentDate();
        tvCurrentDate.setText(selectedDate);
    }

    private void initListView() {
        // Each row action of the adapter is routed to one of the listener fields above.
        adapter = new AppointmentAdapter(this, displayItems);
        adapter.setUploadListener(queryCallback);
        adapter.setConfirmListener(itemClickCallback);
        adapter.setVisitListener(saveCallback);
        adapter.setExpandListener(loadCallback);
        adapter.setItemClickListener(cancelCallback);
        pslvAppointDueToProcess.setAdapter(adapter);
    }

    private void initListeners() {
        // Tapping a day on the strip updates the label and chooses between a request, a cached
        // answer and the empty tip.
        wdvNewAppointment.setDateClick(new WeekDateView.DateClickListener() {
            @Override
            public void onDateClick() {
                int year = wdvNewAppointment.getSelectedYear();
                int month = wdvNewAppointment.getSelectedMonth();
                selectedDate = getSelectedDateText();
                tvCurrentDate.setText(selectedDate);
                // A month already queried is answered from the cache; otherwise it is loaded.
                SparseArray<List<String>> months = daysWithAppointsCache.get(year);
                List<String> days = months == null ? null : months.get(month);
                if (days == null) {
                    loadMonthRecords(year, month, wdvNewAppointment.getSelectedDay());
                } else if (days.contains(selectedDate)) {
                    presenter.loadRecordByDate(token, selectedDate, false);
                } else {
                    showEmptyTip(true);
                }
            }
        });
    }

    /**
     * The calendar is loaded once the clinic's appointment types have arrived (showAppointmentTypes).
     */
    private void loadData() {
        presenter.loadAppointmentTypes(token, false);
    }

    /**
     * Asks for the deposit type and amount of depositOrderCode and submits them with the chosen
     * treatment item; showAppointStatus reports the answer.
     */
    private void showDepositDialog() {
        DepositProductDialog.newInstance()
                .setShowKeyboard(true)
                .setOnTypeSelectListener(new DepositProductDialog.OnTypeSelectListener() {
                    @Override
                    public void onTypeSelected(String type) {
                        // Keeps the last type tapped; if none is tapped before confirming, "" is
                        // sent.
                        depositType = type;
                    }
                })
                .setOnConfirmListener(new DepositProductDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(DepositProductDialog dialog) {
                        String amount = dialog.getAmount();
                        // The dialog is closed first; the answer arrives later in
                        // showAppointStatus.
                        dialog.dismiss();
                        presenter.addAppointment(depositOrderCode, currentSection, serviceId, serviceName, depositType, amount);
                    }
                })
                .showIn(this);
    }

    /**
     * Dialog button handler; keeps the owning activity reachable while it is referenced. Nothing in
     * this class says which dialog it answers (showAppointTypeDialog, showNameDialog and
     * showProductInputDialog have no body and no caller), so it is registered nowhere.
     */
    private static class DialogButtonListener implements CommonDialog.ButtonClickListener {
        final AppointmentManagementActivity activity;

        DialogButtonListener(AppointmentManagementActivity activity) {
            this.activity = activity;
        }

        @Override
        public native void onClick(CommonDialog dialog);
    }

    private native void showAppointTypeDialog();

    private native void showNameDialog();

    /**
     * An expired clinic-created order (depositOrderCode) goes on to the treatment item and the
     * deposit only after the user agrees.
     */
    private void showSurgeryDialog() {
        dialog = new CommonDialog()
                .setContentRes(R.string.appt_expired)
                .setConfirmButtonRes(R.string.confirm_visit, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // Agreeing continues exactly like a non-expired order: the product
                        // request, then showAppointProducts.
                        presenter.loadEqualPriceProducts(depositOrderCode);
                    }
                });
        dialog.showInActivity(this);
    }

    private native void showProductInputDialog();

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
