/*
 * Holds one page of orders as plain data: a list of ResultEntity orders, a page count, a balance
 * flag, a start date and a list of DateListBean date ranges, each reached through a getter and
 * setter pair. Each ResultEntity carries order header fields as strings, one nested
 * AppPayRequestBean and a list of DetailEntity lines. ResultEntity can travel in an Android Parcel
 * by writing and reading its string fields in one fixed order, while DetailEntity uses Java
 * serialization instead. No method here computes or checks a value; each one stores or returns a
 * field as it is.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The fields below are added on top of whatever BaseBean declares; all of them start as null,
 * except totalPage, which starts at 0.
 */
public class OrderBean extends BaseBean {

    /**
     * The setter stores the caller's list reference itself, not a copy, so later changes to that
     * list show through getResult.
     */
    private List<ResultEntity> result;
    /**
     * An int, so it reads 0 when never set; nothing here checks it against the size of result.
     */
    private int totalPage; // 页数
    /**
     * A flag kept as a string; no code here parses it or limits its values.
     */
    private String isUseBalanceFlag;
	/**
	 * Unparsed text, and a separate field from the startDate inside each DateListBean.
	 */
	private String startDate;
	/**
	 * Like result, the list reference is stored exactly as given, and it is null until setDateList
	 * is called.
	 */
	private List<DateListBean> dateList;

    public List<DateListBean> getDateList() {
        return dateList;
    }

    public void setDateList(List<DateListBean> dateList) {
        this.dateList = dateList;
    }

    public String getIsUseBalanceFlag() {
        return isUseBalanceFlag;
    }

    public void setIsUseBalanceFlag(String isUseBalanceFlag) {
        this.isUseBalanceFlag = isUseBalanceFlag;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    /**
     * Returns null if setResult was never called, so code that loops over it has to handle null.
     */
    public List<ResultEntity> getResult() {
        return result;
    }

	
	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}


	/**
	 * Static nested, so it can be built without an OrderBean; unlike the order types below, it is
	 * neither Parcelable nor Serializable.
	 */
	public static class DateListBean
	{
		private String startDate;
		private String endDate;
		/**
		 * A string rather than an int like totalPage, so any numeric use needs parsing by the
		 * caller.
		 */
		private String pageNo;

		public String getStartDate() {
			return startDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public String getEndDate() {
			return endDate;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public String getPageNo() {
			return pageNo;
		}

		public void setPageNo(String pageNo) {
			this.pageNo = pageNo;
		}
	}

    /**
     * One order row; Parcelable, so it can be placed in Android Bundles and Intents, but only its
     * string fields travel, because detail and appPayRequest are neither written nor read by the
     * parcel methods.
     */
    public static class ResultEntity implements Parcelable {

        /**
         * dates : 订单日期
         * id : GV0711
         * number : 14
         * sumMoney : 9856.00
         * sumNum : 1
         * typeNum : 1
         *

        hasFreightInfo属性
        0：没有运费，不需要填写
        1：有运费，选择填写
        2：需要填写，不可为空


         */

        private String dates;
        private String handelSign;
        private String id;
        private String number;
		private String clientInStoreOrderId;
        private String outStore;
        /**
         * Amounts and counts stay text, so trailing zeros in an amount survive, and any sum or
         * comparison needs parsing first.
         */
        private String sumMoney;
        private String sumNum;
        private String typeNum;
        /**
         * Not part of the parcel, so a ResultEntity rebuilt through CREATOR has detail null even
         * when the sending object had lines.
         */
        private List<DetailEntity> detail;
        private String comName;
        private String hasFreightInfo;
        /**
         * A separate field from the qrCode inside appPayRequest; nothing here keeps the two in
         * step, and only this one is parcelled.
         */
        private String qrCode;
        private String divideSourceNumber;
        private String divideNumber;
        private String city;
        private String mobile;
        private String province;
        private String orderDate;
        private String sendModeName;
        private String source;
        private String sourceType;//来源：0=现场；1=业务员导入；2=微信分销客；3=客户订单
        private String sumUseBalanceTotal;
        private String sumUseBalance;
        private String comId;
        /**
         * Not parcelled either; a copy made from a parcel comes back with this field null.
         */
        private AppPayRequestBean appPayRequest;
        private String onlineFavourable;//现金优惠
        private String wxOriginalId;  //微信原始ID
        private String clientSalesPolicyGoodsNewId; //微信分销客选择的商品
        private String payOnLineSign; //Y 微信支付 N 货到付款
        private String payState; //支付状态。只有payOnLineSign为Y 微信支付 payState才会有值。
        
		/**
		 * Rebuilds an order by reading 29 strings in exactly the order writeToParcel writes them.
		 * A Parcel carries no field names, so one read dropped or moved shifts every later field:
		 * dropping the source read would leave source null and put the written source value into
		 * number, and so on down the list. As the only declared constructor, it also leaves the
		 * class without a no-argument constructor.
		 */
		protected ResultEntity(Parcel in) {
			dates = in.readString();
			handelSign = in.readString();
			id = in.readString();
			// source comes right after id here, not in declaration order, and qrCode is also
			// moved; writeToParcel uses the same positions, and that match is what counts.
			source = in.readString();
			number = in.readString();
			clientInStoreOrderId = in.readString();
			qrCode = in.readString();
			outStore = in.readString();
			sumMoney = in.readString();
			sumNum = in.readString();
			typeNum = in.readString();
			comName = in.readString();
			hasFreightInfo = in.readString();
			divideSourceNumber = in.readString();
			divideNumber = in.readString();
			province = in.readString();
			orderDate = in.readString();
			city = in.readString();
			mobile = in.readString();
			sendModeName = in.readString();
			sourceType = in.readString();
			sumUseBalanceTotal = in.readString();
			sumUseBalance = in.readString();
			comId = in.readString();
			onlineFavourable = in.readString();
			wxOriginalId = in.readString();
			clientSalesPolicyGoodsNewId = in.readString();
			payOnLineSign = in.readString();
			payState = in.readString();
		}

		public String getClientSalesPolicyGoodsNewId() {
			return clientSalesPolicyGoodsNewId;
		}

		public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
			this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
		}

		public String getPayOnLineSign() {
			return payOnLineSign;
		}

		public void setPayOnLineSign(String payOnLineSign) {
			this.payOnLineSign = payOnLineSign;
		}

		public String getPayState() {
			return payState;
		}

		public void setPayState(String payState) {
			this.payState = payState;
		}

		public String getWxOriginalId() {
			return wxOriginalId;
		}

		public void setWxOriginalId(String wxOriginalId) {
			this.wxOriginalId = wxOriginalId;
		}

		public String getClientInStoreOrderId() {
			return clientInStoreOrderId;
		}

		public void setClientInStoreOrderId(String clientInStoreOrderId) {
			this.clientInStoreOrderId = clientInStoreOrderId;
		}

		public String getOnlineFavourable() {
			return onlineFavourable;
		}

		public void setOnlineFavourable(String onlineFavourable) {
			this.onlineFavourable = onlineFavourable;
		}

		public String getComId() {
			return comId;
		}

		public void setComId(String comId) {
			this.comId = comId;
		}

		public AppPayRequestBean getAppPayRequest() {
			return appPayRequest;
		}

		public void setAppPayRequest(AppPayRequestBean appPayRequest) {
			this.appPayRequest = appPayRequest;
		}

		/**
		 * Writes the 29 strings in the fixed order the Parcel constructor reads them, and the
		 * flags argument is not used. Parcel.writeString accepts null and the matching readString
		 * returns null, so unset fields come back as null rather than as empty text.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(dates);
			dest.writeString(handelSign);
			dest.writeString(id);
			dest.writeString(source);
			dest.writeString(number);
			dest.writeString(clientInStoreOrderId);
			dest.writeString(qrCode);
			dest.writeString(outStore);
			dest.writeString(sumMoney);
			dest.writeString(sumNum);
			dest.writeString(typeNum);
			dest.writeString(comName);
			dest.writeString(hasFreightInfo);
			dest.writeString(divideSourceNumber);
			dest.writeString(divideNumber);
			dest.writeString(province);
			dest.writeString(orderDate);
			dest.writeString(city);
			dest.writeString(mobile);
			dest.writeString(sendModeName);
			dest.writeString(sourceType);
			dest.writeString(sumUseBalanceTotal);
			dest.writeString(sumUseBalance);
			dest.writeString(comId);
			dest.writeString(onlineFavourable);
			dest.writeString(wxOriginalId);
			dest.writeString(clientSalesPolicyGoodsNewId);
			dest.writeString(payOnLineSign);
			// A new string field needs a write here and a read at the same position in the Parcel
			// constructor; otherwise every value after that point is read into the wrong field.
			dest.writeString(payState);
		}

		public String getSumUseBalanceTotal() {
			return sumUseBalanceTotal;
		}

		public void setSumUseBalanceTotal(String sumUseBalanceTotal) {
			this.sumUseBalanceTotal = sumUseBalanceTotal;
		}

		public String getSumUseBalance() {
			return sumUseBalance;
		}

		public void setSumUseBalance(String sumUseBalance) {
			this.sumUseBalance = sumUseBalance;
		}

		/**
		 * Returns the code as text, such as "2" rather than the number 2, so tests against it
		 * compare strings with equals.
		 */
		public String getSourceType() {
			return sourceType;
		}

		public void setSourceType(String sourceType) {
			this.sourceType = sourceType;
		}

		public String getSendModeName() {
			return sendModeName;
		}

		public void setSendModeName(String sendModeName) {
			this.sendModeName = sendModeName;
		}

		public String getDivideNumber() {
			return divideNumber;
		}

		public void setDivideNumber(String divideNumber) {
			this.divideNumber = divideNumber;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public String getOrderDate() {
			return orderDate;
		}

		public void setOrderDate(String orderDate) {
			this.orderDate = orderDate;
		}

		public String getDivideSourceNumber() {
			return divideSourceNumber;
		}

		public void setDivideSourceNumber(String divideSourceNumber) {
			this.divideSourceNumber = divideSourceNumber;
		}

		/**
		 * Returns the 0, 1 or 2 code as text, so a check such as "2".equals(value) works, while
		 * comparing with == tests object identity, not content.
		 */
		public String getHasFreightInfo() {
			return hasFreightInfo;
		}

		public void setHasFreightInfo(String hasFreightInfo) {
			this.hasFreightInfo = hasFreightInfo;
		}

		public String getComName() {
			return comName;
		}

		public void setComName(String comName) {
			this.comName = comName;
		}


		public String getQrCode() {
			return qrCode;
		}

		public void setQrCode(String qrCode) {
			this.qrCode = qrCode;
		}

		public void setDates(String dates) {
            this.dates = dates;
        }

        public void setHandelSign(String handelSign) {
            this.handelSign = handelSign;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setNumber(String number) {
            this.number = number;
        }
		/**
		 * A lower-case-c twin of setClientInStoreOrderId; both assign the same field, so whichever
		 * is called last decides the value.
		 */
		public void setclientInStoreOrderId(String clientInStoreOrderId) {
            this.clientInStoreOrderId = clientInStoreOrderId;
        }

        public void setOutStore(String outStore) {
            this.outStore = outStore;
        }

        public void setSumMoney(String sumMoney) {
            this.sumMoney = sumMoney;
        }

        public void setSumNum(String sumNum) {
            this.sumNum = sumNum;
        }

        public void setTypeNum(String typeNum) {
            this.typeNum = typeNum;
        }

        /**
         * Stores the list reference as given; this value lives only in this object and does not
         * cross a parcel.
         */
        public void setDetail(List<DetailEntity> detail) {
            this.detail = detail;
        }

        public String getDates() {
            return dates;
        }

        public String getHandelSign() {
            return handelSign;
        }

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }
		/**
		 * Returns the same field as getClientInStoreOrderId.
		 */
		public String getclientInStoreOrderId() {
            return clientInStoreOrderId;
        }
        public String getOutStore() {
            return outStore;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public String getSumNum() {
            return sumNum;
        }

        public String getTypeNum() {
            return typeNum;
        }

        /**
         * Null if never set, which includes every instance that CREATOR builds.
         */
        public List<DetailEntity> getDetail() {
            return detail;
        }

		/**
		 * Returns 0 because the parcel holds only strings and no file descriptors; Android reads
		 * this mask to learn whether special objects are inside.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Android finds this public static field by the name CREATOR when it unparcels, so the
		 * name has to stay; createFromParcel hands the parcel straight to the protected
		 * constructor.
		 */
		public static final Creator<ResultEntity> CREATOR = new Creator<ResultEntity>() {
			@Override
			public ResultEntity createFromParcel(Parcel in) {
				return new ResultEntity(in);
			}

			@Override
			public ResultEntity[] newArray(int size) {
				// Only allocates the array; every slot starts null until the caller fills it.
				return new ResultEntity[size];
			}
		};

		/**
		 * Two plain string fields, nested inside ResultEntity; it implements neither Parcelable
		 * nor Serializable and is not part of ResultEntity's parcel.
		 */
		public static class AppPayRequestBean {
				private String qrCode;
				private String msgType;

				/**
				 * Returns this object's own qrCode, which is independent of ResultEntity.qrCode.
				 */
				public String getQrCode() {
					return qrCode;
				}

				public void setQrCode(String qrCode) {
					this.qrCode = qrCode;
				}

				public String getMsgType() {
					return msgType;
				}

				public void setMsgType(String msgType) {
					this.msgType = msgType;
				}
			}

        /**
         * One order line, made Serializable for Java serialization apart from the Parcelable path
         * of its parent, which never writes these lines; all seven fields are strings, amounts and
         * counts included.
         */
        public static class DetailEntity implements Serializable {
			
			/**
			 * Fixed at 1L; Java serialization rejects a stream whose UID differs, so a change here
			 * stops data written with the old value from being read, while adding or removing
			 * fields under the same UID is tolerated.
			 */
			private static final long serialVersionUID = 1L;
			
			private String money;
            private String num;
            private String goodsName;
            private String imgSrc;
            private String usePoints;
            private String isUseIntegralPaySign;
            /**
             * A separate field from imgSrc; neither getter falls back to the other when its own
             * field is null.
             */
            private String newImgSrc;

            public String getUsePoints() {
				return usePoints;
			}

			public void setUsePoints(String usePoints) {
				this.usePoints = usePoints;
			}

			public String getIsUseIntegralPaySign() {
				return isUseIntegralPaySign;
			}

			public void setIsUseIntegralPaySign(String isUseIntegralPaySign) {
				this.isUseIntegralPaySign = isUseIntegralPaySign;
			}

			public String getNewImgSrc() {
				return newImgSrc;
			}

			public void setNewImgSrc(String newImgSrc) {
				this.newImgSrc = newImgSrc;
			}

			public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getMoney() {
                return money;
            }

            public String getNum() {
                return num;
            }

			public String getImgSrc() {
				return imgSrc;
			}

			public void setImgSrc(String imgSrc) {
				this.imgSrc = imgSrc;
			}
        }
    }
}
