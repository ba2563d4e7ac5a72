/*
 * Holds a list of named categories, each with an image string and a list of named tags, with plain
 * accessors only.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

public class GoodsCarTypeBean extends BaseBean {

	/** 所有数据 */
	private List<CarTypeDetails> result;

	public List<CarTypeDetails> getResult() {
		return result;
	}

	public void setResult(List<CarTypeDetails> result) {
		this.result = result;
	}

	/**
	 * name and imgSrc have no access modifier, so code in this package can read them directly as
	 * well as through the getters.
	 */
	public static class CarTypeDetails {

		/** 类型名称 */
		String name;
		/** 图标image */
		String imgSrc;
		/** tag数据 */
		private List<CarTagDetails> items;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getImgSrc() {
			return imgSrc;
		}

		public void setImgSrc(String imgSrc) {
			this.imgSrc = imgSrc;
		}

		public List<CarTagDetails> getItems() {
			return items;
		}

		public void setItems(List<CarTagDetails> items) {
			this.items = items;
		}

		/**
		 * Holds only a name; like its parent, the field is package-visible.
		 */
		public static class CarTagDetails {
			/** 数据名称 */
			String name;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
		}
	}

}
