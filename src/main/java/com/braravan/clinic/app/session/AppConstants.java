package com.braravan.clinic.app.session;

import com.braravan.clinic.app.bean.FilterTwoEntity;
import com.braravan.clinic.app.bean.InventoryMedicationCategoryBean;
import com.braravan.clinic.app.utils.ActivityMap;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Grouped global state and cache constants.
 *
 */
public class AppConstants {

    /**
     * Cache expiry duration in milliseconds (72 hours)
     */
    public static final Long CACHE_EXPIRE_MS = 1000L * 60L * 60L * 24L * 3L;

    // ═══════════════════════════════════════════
    // Schedule-related state
    // ═══════════════════════════════════════════

    /**
     * Static cache for schedule page state
     */
    public static class ScheduleSelection {
        /**
         * Process-wide statics. Values survive screen changes but return to these defaults when
         * the process restarts.
         */
        public static String selectedDate = null;
        public static String selectedShift = null;
        /**
         * Tab 2 is selected until a screen writes another value.
         */
        public static int selectedTab = 2;
    }

    // ═══════════════════════════════════════════
    // Page state
    // ═══════════════════════════════════════════

    /**
     * Static cache for page state
     */
    public static class PageState {

        /**
         * Both default to 0 until assigned. sortField and keyword start empty, not null.
         */
        public static int pageIndex;
        public static int pageSize;

        public static String sortField = "";
        public static String keyword = "";

    }

    /**
     * The same page state under its lower-case name: reads through it reach the static fields of
     * PageState.
     */
    public static final PageState pageState = new PageState();

    // ═══════════════════════════════════════════
    // Filter data cache
    // ═══════════════════════════════════════════

    /**
     * Cached filter data for dropdowns
     */
    public static class FilterCache {
        /**
         * Shared mutable lists created once; clearing or refilling one affects every reader.
         */
        public static List<FilterTwoEntity> doctorFilters = new ArrayList<>();

        public static List<FilterTwoEntity> clinicFilters = new ArrayList<>();

        public static List<InventoryMedicationCategoryBean> inventoryCategories = new ArrayList<>();
    }

    public static class FilterSelection {
        public static ActivityMap.ActivityEntry pendingLink = null;
    }
}
