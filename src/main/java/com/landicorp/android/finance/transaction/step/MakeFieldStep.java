/*
 * Builds a field value by concatenating the non-null results of its data configs. Run as a step,
 * it can pass the text through FieldTypeUtil.extend and saves it as the field value; through
 * makeField it writes the plain concatenation into a packet under the field name. In both paths
 * nothing is written when no config gives a value.
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.DelayedFieldMaker;
import com.landicorp.android.finance.transaction.TransactionContext;
import com.landicorp.android.finance.transaction.communicate.Packet;
import com.landicorp.android.finance.transaction.util.FieldTypeUtil;

import java.util.ArrayList;
import java.util.List;

public class MakeFieldStep extends AbstractStep implements DelayedFieldMaker {
	private List<DataConfig> data;
	private boolean isDelayed;
	private boolean extend;
	public MakeFieldStep(String stepId,String fieldName) {
		super(stepId,fieldName,false);
	}

	@Override
	public void onExecute(TransactionContext context) {
		// With no data configs there is nothing to save.
		if(data==null){
			finish(RESULT_SUCCESS);
			return;
		}
		boolean noneNull = false;
		StringBuilder builder = new StringBuilder();
		for(DataConfig config:data){
			String value = config.getValue(context);
			if(value!=null){
				noneNull = true;
			}else{
				continue;
			}
			builder.append(value);
		}
		// If every config returned null, no value is saved, but the step still finishes with
		// success.
		if(noneNull){
			String text = extend?FieldTypeUtil.extend(builder.toString()):builder.toString();
			context.saveFieldValue(text);
		}
		finish(RESULT_SUCCESS);
	}

	public void addDataConfig(DataConfig config){
		if(data==null){
			data = new ArrayList<DataConfig>();
		}
		data.add(config);
	}
	
	@Override
	public void makeField(DataManager context, Packet packet) {
		StringBuilder builder = new StringBuilder();
		boolean noneNull = false; 
		for(DataConfig config:data){
			String value = config.getValue(context);
			if(value!=null){
				noneNull = true;
			}else{
				continue;
			}
			builder.append(value);
		}
		if(noneNull){
			// Unlike onExecute, the extend setting is not applied here.
			packet.setData(getFieldName(), builder.toString());
		}
	}
	@Override
	public boolean isDelayed() {
		return isDelayed;
	}
	
	public void setDelayed(String delayed){
		// Any value other than "true", including null, turns delay off; each call overwrites the
		// previous setting.
		this.isDelayed = "true".equals(delayed);
	}
	
	public void setExtend(String extend){
		if("true".equals(extend)){
			this.extend = true;
		}
	}

}
