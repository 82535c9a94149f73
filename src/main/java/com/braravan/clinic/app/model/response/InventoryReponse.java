/*
 * Holds inventory summary counts: drug and material totals, two warning counts, in/out and stock
 * counts, plus a per-category statistics list. Every field is private and reached through a getter
 * and a setter that simply read and write it.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.InventoryMedicationCategoryBean;

import java.util.List;

public class InventoryReponse extends BaseResponse<InventoryReponse.InventoryCountResult>{
    public class InventoryCountResult{
        /**
         * Int counts hold 0 until set, so an unset count and a real zero look the same.
         */
        private int drugTotalCount;
        private int materialTotalCount;
        private int goodsZeroWarn;
        private int goodsInventoryWarn;
        private int goodsInOutCount;
        private int goodsStockCount;
        /**
         * Reference field that stays null until set. getGoodsTypeStatistic returns it as is, so
         * check for null before iterating.
         */
        private List<InventoryMedicationCategoryBean> goodsTypeStatistic;

        public int getDrugTotalCount() {
            return drugTotalCount;
        }

        public int getGoodsInOutCount() {
            return goodsInOutCount;
        }

        public int getGoodsInventoryWarn() {
            return goodsInventoryWarn;
        }

        public int getGoodsStockCount() {
            return goodsStockCount;
        }

        public List<InventoryMedicationCategoryBean> getGoodsTypeStatistic() {
            return goodsTypeStatistic;
        }

        public int getGoodsZeroWarn() {
            return goodsZeroWarn;
        }

        public int getMaterialTotalCount() {
            return materialTotalCount;
        }

        /**
         * The setters store values without checks, so negative counts pass through unchanged.
         */
        public void setDrugTotalCount(int drugTotalCount) {
            this.drugTotalCount = drugTotalCount;
        }

        public void setGoodsInOutCount(int goodsInOutCount) {
            this.goodsInOutCount = goodsInOutCount;
        }

        public void setGoodsInventoryWarn(int goodsInventoryWarn) {
            this.goodsInventoryWarn = goodsInventoryWarn;
        }

        public void setGoodsStockCount(int goodsStockCount) {
            this.goodsStockCount = goodsStockCount;
        }

        public void setGoodsTypeStatistic(List<InventoryMedicationCategoryBean> goodsTypeStatistic) {
            this.goodsTypeStatistic = goodsTypeStatistic;
        }

        public void setGoodsZeroWarn(int goodsZeroWarn) {
            this.goodsZeroWarn = goodsZeroWarn;
        }

        public void setMaterialTotalCount(int materialTotalCount) {
            this.materialTotalCount = materialTotalCount;
        }
    }


}
