/*
 * Holds the state behind one search screen for prescription items, where a style read from the
 * launching Intent selects one of five pairs of result and history lists. initDataSources reads
 * the style, loads that style's history from preferences as sorted JSON and creates an empty
 * result list, then hands both lists to the InitCallback. Callers then fill the results through
 * the update methods and pick entries with the choose methods, which add to or count up the
 * history list. updateHistoryCache writes the history back. Only the lists of the current style
 * are ever created, so each method assumes it is called for that style.
 */
package com.braravan.clinic.app.model;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braravan.clinic.app.bean.DiagnosisTreatBean;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.bean.HerbalMedicinePatternBean;
import com.braravan.clinic.app.bean.RecipeExtraFeeBean;
import com.braravan.clinic.app.bean.RecipeMedicineSearchBean;
import com.braravan.clinic.app.bean.WesternMedicineBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecipeMedicineSearchM {

    /**
     * These are the values of the "search_style" Intent extra. Western (2) and patent (5) share
     * the western lists and differ only in their preference key and in the flag passed to
     * toWesternBean.
     */
    public static final int SEARCH_STYLE_CHINESE_MEDICINE = 1;
    public static final int SEARCH_STYLE_WESTERN_MEDICINE = 2;
    public static final int SEARCH_STYLE_DIAGNOSE_PROJECT = 3;
    public static final int SEARCH_STYLE_EXTRA_FEE = 4;
    public static final int SEARCH_STYLE_PATENT_MEDICINE = 5;
    public static final int SEARCH_FAST_MEDICINE = 6;
    public static final String INTENT_SEARCH_RESULT = "intent_search_result";
    /**
     * Once a history list holds this many entries, the choose methods neither add to it nor count
     * in it, and updateHistoryCache saves it only while it holds fewer.
     */
    private static final int MAX_HISTORY_COUNT = 20;
    //获取数据的
    private List<HerbalMedicineBean> cmMedicineItems;
    /**
     * Each result list is created by initDataSources, and only for the current style; the others
     * stay null.
     */
    private List<WesternMedicineBean> wmMedicineItems;
    private List<DiagnosisTreatBean> projectItems;
    private List<RecipeExtraFeeBean> extraFeeItems;
    private List<FastBuyMedicineBean> fastBuyMedicineItems;
    //从缓存取出来的搜索历史记录
    private List<HerbalMedicineBean> cmHistoryItems;
    /**
     * Each history list is rebuilt from preferences by initHistoryItems, and only for the current
     * style.
     */
    private List<WesternMedicineBean> wmHistoryItems;
    private List<DiagnosisTreatBean> proHistoryItems;
    private List<RecipeExtraFeeBean> extraFeeHistoryItems;
    private List<FastBuyMedicineBean> fastBuyHistoryItems;
    /**
     * Pattern kinds for Chinese medicine search. initDataSources replaces this with an empty list,
     * so setCMSearchKinds must be called after it, or isCanSearch stays false for that style.
     */
    private List<HerbalMedicinePatternBean> chineseMedicineKind;
    private String userId;
    /**
     * Stays -1 until initDataSources runs. With -1, the clear methods return early and the other
     * switches match no case.
     */
    private int searchStyle = -1;
    /**
     * -1 means no pattern is selected; both pattern getters then return an empty string.
     */
    private int patternPosition = -1;
    private int currentPage = 1;
    /**
     * Read from the "is_need_result" extra, defaulting to false.
     */
    private boolean isNeedResult;


    public RecipeMedicineSearchM() {
        // Read once, so the login info must be present at construction. Every history key in this
        // instance reuses this id even if the session changes later.
        userId = UserSession.getInstance().getLoginInfo().userId;

    }

    /**
     * Returns the orderIndex of the selected pattern, which feeds toHerbalBean. It returns "" when
     * there is no list, the list is empty, nothing is selected or the orderIndex is null. The
     * position is not range-checked against the list.
     */
    private String getCurrentHerbalPatternIndex() {

        String kindValue = null;
        if (chineseMedicineKind != null && chineseMedicineKind.size() > 0 && patternPosition != -1) {
            kindValue = chineseMedicineKind.get(patternPosition).orderIndex;
        }

        if (kindValue != null) {
            return kindValue;
        }
        return "";

    }

    /**
     * Builds the key as style prefix + "product" + userId + user type. For user id "42" and a user
     * type that prints as "1", the Chinese medicine key is RECIPE_CM_SEARCH followed by
     * "product421". When nothing is stored, Gson returns null and the history stays an empty list.
     * Sorting uses the beans' own compareTo through the raw List.
     */
    private void initHistoryItems() {

        String historyCache = null;
        List recipeList = null;
        // An unmatched style creates no history list at all.
        switch (searchStyle) {
            case SEARCH_STYLE_CHINESE_MEDICINE:
                cmHistoryItems = new ArrayList<>();
                historyCache = PrefsHelper.getString(PrefsHelper.RECIPE_CM_SEARCH + "product" + userId + UserSession.getInstance().getUserType());
                recipeList = new Gson().fromJson(historyCache, new TypeToken<List<HerbalMedicineBean>>() {
                }.getType());
                if (recipeList != null) {
                    Collections.sort(recipeList);
                    cmHistoryItems.addAll(recipeList);
                }
                break;
            case SEARCH_STYLE_WESTERN_MEDICINE:
            case SEARCH_STYLE_PATENT_MEDICINE:
                wmHistoryItems = new ArrayList<>();
                // Western and patent medicine keep separate histories, chosen by prefix, while
                // sharing one in-memory list.
                historyCache = PrefsHelper.getString((searchStyle == SEARCH_STYLE_WESTERN_MEDICINE ? PrefsHelper.RECIPE_WM_SEARCH : PrefsHelper.RECIPE_PM_SEARCH) + "product" + userId + UserSession.getInstance().getUserType());
                recipeList = new Gson().fromJson(historyCache, new TypeToken<List<WesternMedicineBean>>() {
                }.getType());
                if (recipeList != null) {
                    Collections.sort(recipeList);
                    wmHistoryItems.addAll(recipeList);
                }
                break;
            case SEARCH_STYLE_DIAGNOSE_PROJECT:
                proHistoryItems = new ArrayList<>();
                historyCache = PrefsHelper.getString(PrefsHelper.DIAGNOSE_PROJECT_SEARCH + "product" + userId + UserSession.getInstance().getUserType());
                recipeList = new Gson().fromJson(historyCache, new TypeToken<List<DiagnosisTreatBean>>() {
                }.getType());
                if (recipeList != null) {
                    Collections.sort(recipeList);
                    proHistoryItems.addAll(recipeList);
                }

                break;
            case SEARCH_STYLE_EXTRA_FEE:
                extraFeeHistoryItems = new ArrayList<>();
                historyCache = PrefsHelper.getString(PrefsHelper.RECIPE_EXTRA_FEE_SEARCH + "product" + userId + UserSession.getInstance().getUserType());
                recipeList = new Gson().fromJson(historyCache, new TypeToken<List<RecipeExtraFeeBean>>() {
                }.getType());
                if (recipeList != null) {
                    Collections.sort(recipeList);
                    extraFeeHistoryItems.addAll(recipeList);
                }

                break;
            case SEARCH_FAST_MEDICINE:
                fastBuyHistoryItems = new ArrayList<>();
                historyCache = PrefsHelper.getString(PrefsHelper.RECIPE_FAST_BUY_SEARCH + "product" + userId + UserSession.getInstance().getUserType());
                recipeList = new Gson().fromJson(historyCache, new TypeToken<List<FastBuyMedicineBean>>() {
                }.getType());
                if (recipeList != null) {
                    Collections.sort(recipeList);
                    fastBuyHistoryItems.addAll(recipeList);
                }


                break;
        }

    }

    /**
     * With isChooseInHistory false, the item is taken from the results. Its history entry, matched
     * by equals, is created with useCount 1 or has its count raised, and the result bean receives
     * that count. With true, the history entry is returned untouched. The position must be valid
     * for whichever list is read.
     */
    public HerbalMedicineBean chooseCMItem(int position, boolean isChooseInHistory) {
        HerbalMedicineBean bean;
        if (!isChooseInHistory) {
            // A full history gets no new entries and no count updates.
            if (cmHistoryItems.size() >= MAX_HISTORY_COUNT) {
                bean = cmMedicineItems.get(position);
                return bean;
            }
            bean = cmMedicineItems.get(position);
            int index = cmHistoryItems.indexOf(bean);
            //当前药品的库存为0且是自动同步状态，直接返回
            if (AppDataSync.autoSync && bean.inventoryCount <= 0) {
                return bean;
            }
            // The result bean object itself is stored, so the history and result lists share it
            // from then on.
            if (index == -1) {
                bean.useCount = 1;
                cmHistoryItems.add(bean);
            } else {
                // Raises the stored entry first, then copies its count. If the history entry had
                // useCount 3, both it and the chosen bean end at 4.
                bean.useCount = ++cmHistoryItems.get(index).useCount;
            }
        } else {
            bean = cmHistoryItems.get(position);
        }
        return bean;
    }

    /**
     * Same flow as chooseCMItem, but with no stock check, so every pick from the results is
     * recorded while the history holds fewer than 20 entries.
     */
    public RecipeExtraFeeBean chooseExtraFeeItem(int position, boolean isChooseInHistory) {
        RecipeExtraFeeBean bean;
        if (!isChooseInHistory) {
            if (extraFeeHistoryItems.size() >= MAX_HISTORY_COUNT) {
                bean = extraFeeItems.get(position);
                return bean;
            }
            bean = extraFeeItems.get(position);
            int index = extraFeeHistoryItems.indexOf(bean);

            if (index == -1) {
                bean.useCount = 1;
                extraFeeHistoryItems.add(bean);
            } else {
                bean.useCount = ++extraFeeHistoryItems.get(index).useCount;
            }
        } else {
            bean = extraFeeHistoryItems.get(position);
        }
        return bean;

    }

    /**
     * Same flow as chooseExtraFeeItem, applied to fast-buy results and history.
     */
    public FastBuyMedicineBean chooseFastBuyItem(int position, boolean isChooseInHistory) {
        FastBuyMedicineBean bean;
        if (!isChooseInHistory) {
            if (fastBuyHistoryItems.size() >= MAX_HISTORY_COUNT) {
                bean = fastBuyMedicineItems.get(position);
                return bean;
            }
            bean = fastBuyMedicineItems.get(position);
            int index = fastBuyHistoryItems.indexOf(bean);

            if (index == -1) {
                bean.useCount = 1;
                fastBuyHistoryItems.add(bean);
            } else {
                bean.useCount = ++fastBuyHistoryItems.get(index).useCount;
            }
        } else {
            bean = fastBuyHistoryItems.get(position);
        }
        return bean;

    }

    /**
     * Same flow as chooseExtraFeeItem, applied to treatment project results and history.
     */
    public DiagnosisTreatBean chooseProItem(int position, boolean isChooseInHistory) {
        DiagnosisTreatBean bean;
        if (!isChooseInHistory) {
            if (proHistoryItems.size() >= MAX_HISTORY_COUNT) {
                bean = projectItems.get(position);
                return bean;
            }
            bean = projectItems.get(position);
            int index = proHistoryItems.indexOf(bean);

            if (index == -1) {
                bean.useCount = 1;
                proHistoryItems.add(bean);
            } else {
                bean.useCount = ++proHistoryItems.get(index).useCount;
            }
        } else {
            bean = proHistoryItems.get(position);
        }
        return bean;
    }

    /**
     * Same flow as chooseCMItem. Here the stock check treats an empty or null showStoreValideQty
     * as no stock under auto sync.
     */
    public WesternMedicineBean chooseWMItem(int position, boolean isChooseInHistory) {
        WesternMedicineBean bean;
        if (!isChooseInHistory) {
            if (wmHistoryItems.size() >= MAX_HISTORY_COUNT) {
                bean = wmMedicineItems.get(position);
                return bean;
            }
            bean = wmMedicineItems.get(position);
            int index = wmHistoryItems.indexOf(bean);
            if (AppDataSync.autoSync && TextUtils.isEmpty(bean.showStoreValideQty)) {
                return bean;
            }

            if (index == -1) {
                bean.useCount = 1;
                wmHistoryItems.add(bean);
            } else {
                bean.useCount = ++wmHistoryItems.get(index).useCount;
            }
        } else {
            bean = wmHistoryItems.get(position);
        }
        return bean;

    }

    /**
     * Empties only the in-memory list; the stored preference changes only when updateHistoryCache
     * then writes the empty list, since size 0 is below the cap.
     */
    public void clearHistory() {
        List recipeList = null;
        switch (searchStyle) {
            case SEARCH_STYLE_CHINESE_MEDICINE:
                recipeList = cmHistoryItems;
                break;
            case SEARCH_STYLE_WESTERN_MEDICINE:
            case SEARCH_STYLE_PATENT_MEDICINE:
                recipeList = wmHistoryItems;
                break;
            case SEARCH_STYLE_DIAGNOSE_PROJECT:
                recipeList = proHistoryItems;
                break;
            case SEARCH_STYLE_EXTRA_FEE:
                recipeList = extraFeeHistoryItems;
                break;
            case SEARCH_FAST_MEDICINE:
                recipeList = fastBuyHistoryItems;
                break;
            default:
                return;
        }
        recipeList.clear();

    }

    /**
     * Empties the current style's result list, leaving its history untouched.
     */
    public void clearItems() {

        List recipeList = null;
        switch (searchStyle) {
            case SEARCH_STYLE_CHINESE_MEDICINE:
                recipeList = cmMedicineItems;
                break;
            case SEARCH_STYLE_WESTERN_MEDICINE:
            case SEARCH_STYLE_PATENT_MEDICINE:
                recipeList = wmMedicineItems;
                break;
            case SEARCH_STYLE_DIAGNOSE_PROJECT:
                recipeList = projectItems;
                break;
            case SEARCH_STYLE_EXTRA_FEE:
                recipeList = extraFeeItems;
                break;
            case SEARCH_FAST_MEDICINE:
                recipeList = fastBuyMedicineItems;
                break;
            default:
                return;
        }
        recipeList.clear();

    }

    /**
     * Removes one entry and returns how many remain, or 0 for an unmatched style. The position
     * must be in range.
     */
    public int deleteHistoryItem(int position) {

        int count = 0;
        switch (searchStyle) {
            case SEARCH_STYLE_CHINESE_MEDICINE:
                cmHistoryItems.remove(position);
                count = cmHistoryItems.size();
                break;
            case SEARCH_STYLE_WESTERN_MEDICINE:
            case SEARCH_STYLE_PATENT_MEDICINE:
                wmHistoryItems.remove(position);
                count = wmHistoryItems.size();
                break;
            case SEARCH_STYLE_DIAGNOSE_PROJECT:
                proHistoryItems.remove(position);
                count = proHistoryItems.size();
                break;

            case SEARCH_STYLE_EXTRA_FEE:
                extraFeeHistoryItems.remove(position);
                count = extraFeeHistoryItems.size();
                break;
            case SEARCH_FAST_MEDICINE:
                fastBuyHistoryItems.remove(position);
                count = fastBuyHistoryItems.size();
                break;
        }
        return count;
    }


    public List<HerbalMedicinePatternBean> getCMSearchKinds() {
        return chineseMedicineKind;
    }

    //当前模式值
    public String getCurrentHerbalPatternValue() {
        // Unlike getCurrentHerbalPatternIndex, a null parameterValue is passed through as null
        // rather than "".
        String kindValue = "";
        if (chineseMedicineKind != null && chineseMedicineKind.size() > 0 && patternPosition != -1) {
            kindValue = chineseMedicineKind.get(patternPosition).parameterValue;
        }
        return kindValue;
    }

    public int getSearchPage() {
        return currentPage;
    }

    /**
     * Not range-checked; both pattern getters index the kinds list with this value.
     */
    public void setPatternPosition(int position) {
        patternPosition = position;
    }

    public int getSearchType() {
        return searchStyle;
    }

    /**
     * Order matters: the style must be set before initHistoryItems reads it. The result list is
     * created only inside the callback branch, so a null callback leaves it null and the update
     * methods would then fail on it.
     */
    public void initDataSources(final Intent arguments, InitCallback initCallback) {

        searchStyle = arguments.getIntExtra("search_style", -1);
        isNeedResult = arguments.getBooleanExtra("is_need_result", false);
        // This discards any kinds set before this call.
        chineseMedicineKind = new ArrayList<>(2);

        initHistoryItems();
        if (initCallback != null) {
            switch (searchStyle) {
                case SEARCH_STYLE_CHINESE_MEDICINE:
                    cmMedicineItems = new ArrayList<>();
                    initCallback.initCMItemsComplete(cmMedicineItems, cmHistoryItems);

                    break;
                case SEARCH_STYLE_WESTERN_MEDICINE:

                case SEARCH_STYLE_PATENT_MEDICINE:
                    wmMedicineItems = new ArrayList<>();
                    initCallback.initWMItemsComplete(wmMedicineItems, wmHistoryItems);

                    break;
                case SEARCH_STYLE_DIAGNOSE_PROJECT:
                    projectItems = new ArrayList<>();
                    initCallback.initProjectsComplete(projectItems, proHistoryItems);

                    break;
                case SEARCH_STYLE_EXTRA_FEE:
                    extraFeeItems = new ArrayList<>();
                    initCallback.initExtraFeeItems(extraFeeItems, extraFeeHistoryItems);

                    break;
                case SEARCH_FAST_MEDICINE:
                    fastBuyMedicineItems = new ArrayList<>();
                    initCallback.initFastBuyItems(fastBuyMedicineItems, fastBuyHistoryItems);

                    break;

            }
        }
    }

    /**
     * Only Chinese medicine needs pattern kinds before searching; every other style returns true.
     */
    public boolean isCanSearch() {
        boolean canSearch = true;
        if (searchStyle == SEARCH_STYLE_CHINESE_MEDICINE) {
            if (chineseMedicineKind == null || chineseMedicineKind.size() <= 0) {
                canSearch = false;
            }

        }
        return canSearch;
    }

    /**
     * Stores the given list reference in place of the current one.
     */
    public void setCMSearchKinds(List<HerbalMedicinePatternBean> kinds) {
        this.chineseMedicineKind = kinds;
    }

    /**
     * Clears on reset, then appends. It returns whether any items are held: a reset with empty
     * data gives false, while an empty later page still gives true if earlier items remain.
     */
    public boolean updateExtraFeeSearchResult(List<RecipeExtraFeeBean> data, boolean isReset) {
        if (isReset) {
            extraFeeItems.clear();
        }
        if (data != null && data.size() > 0) {
            extraFeeItems.addAll(data);
        }

        return extraFeeItems.size() > 0;

    }

    /**
     * Same reset-then-append rule as updateExtraFeeSearchResult, for fast-buy items.
     */
    public boolean updateFastBuySearchResult(List<FastBuyMedicineBean> data, boolean isReset) {
        if (isReset) {
            fastBuyMedicineItems.clear();
        }
        if (data != null && data.size() > 0) {
            fastBuyMedicineItems.addAll(data);
        }

        return fastBuyMedicineItems.size() > 0;

    }

    /**
     * Writes the current style's history as JSON under the same key initHistoryItems reads, but
     * only while it holds fewer than MAX_HISTORY_COUNT entries.
     */
    public void updateHistoryCache() {
        switch (searchStyle) {
            case SEARCH_STYLE_CHINESE_MEDICINE:
                if (cmHistoryItems.size() < MAX_HISTORY_COUNT) {
                    PrefsHelper.putString(PrefsHelper.RECIPE_CM_SEARCH + "product" + userId + UserSession.getInstance().getUserType(), new Gson().toJson(cmHistoryItems));
                }

                break;
            case SEARCH_STYLE_WESTERN_MEDICINE:
            case SEARCH_STYLE_PATENT_MEDICINE:
                if (wmHistoryItems.size() < MAX_HISTORY_COUNT) {
                    PrefsHelper.putString((searchStyle == SEARCH_STYLE_WESTERN_MEDICINE ? PrefsHelper.RECIPE_WM_SEARCH : PrefsHelper.RECIPE_PM_SEARCH) + "product" + userId + UserSession.getInstance().getUserType(), new Gson().toJson(wmHistoryItems));
                }
                break;
            case SEARCH_STYLE_DIAGNOSE_PROJECT:
                if (proHistoryItems.size() < MAX_HISTORY_COUNT) {
                    PrefsHelper.putString(PrefsHelper.DIAGNOSE_PROJECT_SEARCH + "product" + userId + UserSession.getInstance().getUserType(), new Gson().toJson(proHistoryItems));
                }
                break;
            case SEARCH_STYLE_EXTRA_FEE:
                if (extraFeeHistoryItems.size() < MAX_HISTORY_COUNT) {
                    PrefsHelper.putString(PrefsHelper.RECIPE_EXTRA_FEE_SEARCH + "product" + userId + UserSession.getInstance().getUserType(), new Gson().toJson(extraFeeHistoryItems));
                }
                break;
            case SEARCH_FAST_MEDICINE:
                if (fastBuyHistoryItems.size() < MAX_HISTORY_COUNT) {
                    PrefsHelper.putString(PrefsHelper.RECIPE_FAST_BUY_SEARCH + "product" + userId + UserSession.getInstance().getUserType(), new Gson().toJson(fastBuyHistoryItems));
                }
                break;
        }

    }

    public boolean isNeedResult() {
        return isNeedResult;
    }

    /**
     * A reset returns to page 1; otherwise the page moves forward by one, so a reset followed by
     * two plain calls gives page 3.
     */
    public void updateSearchPage(boolean isReset) {
        if (!isReset) {
            currentPage++;
        } else {
            currentPage = 1;
        }
    }

    /**
     * Replaces the list instead of appending. Null or empty input returns false and leaves the
     * current items in place. Styles other than western, patent and Chinese medicine and treatment
     * items return true with no change. A treatment item starts at one time.
     */
    public boolean updateSearchResultList(List<RecipeMedicineSearchBean> dataList) {
        boolean isSuccess = false;
        if (dataList != null) {
            if (dataList.size() == 0) {
                return false;
            }
            isSuccess = true;
            switch (searchStyle) {
                case SEARCH_STYLE_WESTERN_MEDICINE:
                case SEARCH_STYLE_PATENT_MEDICINE:

                    wmMedicineItems.clear();
                    for (RecipeMedicineSearchBean bean : dataList) {

                        // The flag is true for western medicine and false for patent medicine.
                        wmMedicineItems.add(bean.toWesternBean(searchStyle == SEARCH_STYLE_WESTERN_MEDICINE));
                    }
                    break;
                case SEARCH_STYLE_CHINESE_MEDICINE:

                    cmMedicineItems.clear();
                    // Computed once per batch, so every herbal bean in this result carries the
                    // same pattern index.
                    String kindIndex = getCurrentHerbalPatternIndex();
                    for (RecipeMedicineSearchBean bean : dataList) {
                        cmMedicineItems.add(bean.toHerbalBean(kindIndex));
                    }

                    break;
                case SEARCH_STYLE_DIAGNOSE_PROJECT:
                    projectItems.clear();
                    for (RecipeMedicineSearchBean bean : dataList) {
                        DiagnosisTreatBean treat = new DiagnosisTreatBean();
                        // Maps the drug id, name and dispense unit of the search bean onto the
                        // treatment fields.
                        treat.setId(bean.drugId);
                        treat.setTreatProject(bean.drugName);
                        treat.setUnit(bean.drugDispenseUnitName);
                        treat.setTreatTime(1);
                        projectItems.add(treat);
                    }
                    break;
            }
        }
        return isSuccess;
    }

    /**
     * Exactly one method is called per initDataSources, matching the style, with the new empty
     * result list and the loaded history. The receiver gets the same list objects that later
     * updates fill.
     */
    public interface InitCallback {

        void initProjectsComplete(List<DiagnosisTreatBean> dataItems, List<DiagnosisTreatBean> historyItems);

        void initWMItemsComplete(List<WesternMedicineBean> dataItems, List<WesternMedicineBean> historyItems);

        void initCMItemsComplete(List<HerbalMedicineBean> dataItems, List<HerbalMedicineBean> historyItems);

        void initFastBuyItems(List<FastBuyMedicineBean> wmMedicineItems, List<FastBuyMedicineBean> fastBuyHistoryItems);

        void initExtraFeeItems(List<RecipeExtraFeeBean> cmMedicineItems, List<RecipeExtraFeeBean> cmHistoryItems);
    }
}
