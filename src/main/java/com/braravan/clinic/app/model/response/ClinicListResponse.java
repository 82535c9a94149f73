/*
 * Carries one page of clinic search results as the payload of a BaseResponse. ClinicListContext
 * holds the ClinicInfoBean list together with paging values (current, first, previous, next and
 * last page numbers, page size and totals) and an image root string. Every paging value is stored
 * as a String, so callers must parse it before doing arithmetic. Nothing here checks that the
 * values agree with each other or with the list size.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ClinicInfoBean;

import java.util.List;

public class ClinicListResponse extends BaseResponse<ClinicListResponse.ClinicListContext> {
	/**
	 * Final, so it cannot be subclassed. As a non-static member, each instance needs an enclosing
	 * ClinicListResponse.
	 */
	public final class ClinicListContext {
		private List<ClinicInfoBean> results;
		
		private String first;
		
		private String firstPageNo;
		
		private String imageRoot;
		
		private String lastPageNo;
		
		private String nextPageNo;
		
		private String pageNo;
		
		private String pageSize;
		
		private String prevPageNo;
		
		/**
		 * Counts and page numbers stay strings, so an unset value reads as null rather than 0. For
		 * example, parsing an absent totalCount with Integer.parseInt throws instead of giving
		 * zero.
		 */
		private String totalCount;
		
		private String totalCountable;
		
		private String totalPages;

		public String getFirst() {
			return first;
		}

		public String getFirstPageNo() {
			return firstPageNo;
		}

		public String getImageRoot() {
			return imageRoot;
		}

		public String getLastPageNo() {
			return lastPageNo;
		}

		public String getNextPageNo() {
			return nextPageNo;
		}

		public String getPageNo() {
			return pageNo;
		}

		public String getPageSize() {
			return pageSize;
		}

		public String getPrevPageNo() {
			return prevPageNo;
		}

		public List<ClinicInfoBean> getResults() {
			return results;
		}

		public String getTotalCount() {
			return totalCount;
		}

		public String getTotalCountable() {
			return totalCountable;
		}

		public String getTotalPages() {
			return totalPages;
		}

		public void setFirst(String first) {
			this.first = first;
		}

		public void setFirstPageNo(String firstPageNo) {
			this.firstPageNo = firstPageNo;
		}

		public void setImageRoot(String imageRoot) {
			this.imageRoot = imageRoot;
		}

		public void setLastPageNo(String lastPageNo) {
			this.lastPageNo = lastPageNo;
		}

		public void setNextPageNo(String nextPageNo) {
			this.nextPageNo = nextPageNo;
		}

		public void setPageNo(String pageNo) {
			this.pageNo = pageNo;
		}

		public void setPageSize(String pageSize) {
			this.pageSize = pageSize;
		}

		public void setPrevPageNo(String prevPageNo) {
			this.prevPageNo = prevPageNo;
		}

		public void setResults(List<ClinicInfoBean> results) {
			this.results = results;
		}

		public void setTotalCount(String totalCount) {
			this.totalCount = totalCount;
		}

		public void setTotalCountable(String totalCountable) {
			this.totalCountable = totalCountable;
		}

		public void setTotalPages(String totalPages) {
			this.totalPages = totalPages;
		}
		
	}
}
