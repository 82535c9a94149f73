/*
 * Reply whose payload is a list of category groups. Each group has a key, a value and its own list
 * of SearchCategoryBean entries, all reached through getters and setters.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.SearchCategoryBean;

import java.util.List;

public class SearchCategoryResponse extends BaseResponse<List<SearchCategoryResponse.Result>> {

    private static final long serialVersionUID = -4241884194679861627L;

    public class Result {

        private String key;
        private String value;
        /**
         * The setter stores the caller's list reference without copying, so later changes to that
         * list show through getList.
         */
        private List<SearchCategoryBean> list;

        public String getKey() {
            return key;
        }

        public List<SearchCategoryBean> getList() {
            return list;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setList(List<SearchCategoryBean> list) {
            this.list = list;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
