/*
 * Models a three-level dental exam item tree, with the nested classes declared inside one another
 * to match. A top item holds a list of second-level items, and each of those holds a list of
 * third-level items. Every level carries its own name, icon or suggestion data, an int level, a
 * baby-symptom marker, and a public isSelected flag that starts false, so selection is tracked per
 * node. Codes link the levels upward: second-level items keep a parentCode, and third-level items
 * keep a parentCode and a grandParentCode.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

public class ToothInspectionProjectBean implements Serializable {

    /**
     * Selection of the top item only; the flags on child items are separate fields, and setting
     * this one does not change them.
     */
    public boolean isSelected = false; // 是否被选中

    /**
     * No list is created here, so it stays null until the setter or deserialization assigns one;
     * code walking the tree has to allow for null.
     */
    private List<DwsDentalExamItemSecondLevelsBean> dwsDentalExamItemSecondLevels;

    private String firstCategaryName;

    private String iconUrl;

    private String selectedIconUrl;

    /**
     * Plain int, so it reads 0 when never assigned; this class gives no meaning to its values.
     */
    private int isBabySymptom;

    private int itemLevel;

    private String itemName;

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<DwsDentalExamItemSecondLevelsBean> getDwsDentalExamItemSecondLevels() {
        return dwsDentalExamItemSecondLevels;
    }

    public String getFirstCategaryName() {
        return firstCategaryName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIsBabySymptom() {
        return isBabySymptom;
    }

    public int getItemLevel() {
        return itemLevel;
    }

    public String getItemName() {
        return itemName;
    }

    public String getSelectedIconUrl() {
        return selectedIconUrl;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through this
     * item.
     */
    public void setDwsDentalExamItemSecondLevels(List<DwsDentalExamItemSecondLevelsBean> dwsDentalExamItemSecondLevels) {
        this.dwsDentalExamItemSecondLevels = dwsDentalExamItemSecondLevels;
    }

    public void setFirstCategaryName(String firstCategaryName) {
        this.firstCategaryName = firstCategaryName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsBabySymptom(int isBabySymptom) {
        this.isBabySymptom = isBabySymptom;
    }

    public void setItemLevel(int itemLevel) {
        this.itemLevel = itemLevel;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setSelectedIconUrl(String selectedIconUrl) {
        this.selectedIconUrl = selectedIconUrl;
    }



    /**
     * Second level of the tree, declared as a static nested class so it can be built without a
     * top-level instance. Its list of third-level children is likewise null until assigned.
     */
    public static class DwsDentalExamItemSecondLevelsBean implements Serializable{
        private List<DwsDentalExamItemThirdLevelsBean> dwsDentalExamItemThirdLevels;

        private int isBabySymptom;

        private int itemLevel;

        private String itemName;

        private String parentCode;

        private String secondCategaryName;

        public boolean isSelected = false; // 是否被选中

        /**
         * Starts false and no method here sets it; it is a public field kept separately from the
         * third-level list.
         */
        public boolean hasThirdData = false;

        /**
         * Suggestion text for this level; the third level has its own suggest field, so reading
         * one does not read the other.
         */
        private String suggest;

        public List<DwsDentalExamItemThirdLevelsBean> getDwsDentalExamItemThirdLevels() {
            return dwsDentalExamItemThirdLevels;
        }

        public int getIsBabySymptom() {
            return isBabySymptom;
        }

        public int getItemLevel() {
            return itemLevel;
        }

        public String getItemName() {
            return itemName;
        }

        public String getParentCode() {
            return parentCode;
        }

        public String getSecondCategaryName() {
            return secondCategaryName;
        }

        public String getSuggest() {
            return suggest;
        }

        public void setDwsDentalExamItemThirdLevels(List<DwsDentalExamItemThirdLevelsBean> dwsDentalExamItemThirdLevels) {
            this.dwsDentalExamItemThirdLevels = dwsDentalExamItemThirdLevels;
        }

        public void setIsBabySymptom(int isBabySymptom) {
            this.isBabySymptom = isBabySymptom;
        }

        public void setItemLevel(int itemLevel) {
            this.itemLevel = itemLevel;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setSecondCategaryName(String secondCategaryName) {
            this.secondCategaryName = secondCategaryName;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }



        /**
         * Third and lowest level, nested inside the second-level class; it has no child list, and
         * its getters and setters come before its fields.
         */
        public static class DwsDentalExamItemThirdLevelsBean implements Serializable{
            public String getGrandParentCode()
            {
                return grandParentCode;
            }

            public String getIconUrl()
            {
                return iconUrl;
            }

            public int getIsBabySymptom()
            {
                return isBabySymptom;
            }

            public int getItemLevel()
            {
                return itemLevel;
            }

            public String getItemName()
            {
                return itemName;
            }

            /**
             * Returns the stored string as is; this class does no parsing of it.
             */
            public String getMutexSymptoms()
            {
                return mutexSymptoms;
            }

            public String getParentCode()
            {
                return parentCode;
            }

            public String getSelectedIconUrl()
            {
                return selectedIconUrl;
            }

            public String getSuggest()
            {
                return suggest;
            }

            public String getThirdCategaryName()
            {
                return thirdCategaryName;
            }

            public void setGrandParentCode(String grandParentCode)
            {
                this.grandParentCode = grandParentCode;
            }

            public void setIconUrl(String iconUrl)
            {
                this.iconUrl = iconUrl;
            }

            public void setIsBabySymptom(int isBabySymptom)
            {
                this.isBabySymptom = isBabySymptom;
            }

            public void setItemLevel(int itemLevel)
            {
                this.itemLevel = itemLevel;
            }

            public void setItemName(String itemName)
            {
                this.itemName = itemName;
            }

            public void setMutexSymptoms(String mutexSymptoms)
            {
                this.mutexSymptoms = mutexSymptoms;
            }

            public void setParentCode(String parentCode)
            {
                this.parentCode = parentCode;
            }

            public void setSelectedIconUrl(String selectedIconUrl)
            {
                this.selectedIconUrl = selectedIconUrl;
            }

            public void setSuggest(String suggest)
            {
                this.suggest = suggest;
            }

            public void setThirdCategaryName(String thirdCategaryName)
            {
                this.thirdCategaryName = thirdCategaryName;
            }

            /**
             * Code of the ancestor two levels up, stored beside parentCode on the leaf.
             */
            private String grandParentCode;

            private String iconUrl;

            private int isBabySymptom;

            private int itemLevel;

            private String itemName;

            /**
             * Leaf selection flag, starting false, independent of the flags on its second-level
             * parent and top-level item.
             */
            public boolean isSelected = false; // 是否被选中


            private String mutexSymptoms;

            private String parentCode;

            private String selectedIconUrl;

            private String suggest;

            private String thirdCategaryName;




        }

    }


}
