/*
 * Computes a value by concatenating the non-null results of its data configs, optionally passes it
 * through FieldTypeUtil.extend, and writes it to the target given at construction.
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.finance.transaction.TransactionContext;
import com.landicorp.android.finance.transaction.data.ValueSetter;
import com.landicorp.android.finance.transaction.data.ValueSetterCreator;
import com.landicorp.android.finance.transaction.util.FieldTypeUtil;

import java.util.ArrayList;
import java.util.List;

public class MakeValueStep extends AbstractStep {
	private List<DataConfig> data;
	private boolean extend;
	private ValueSetter setter;
	public MakeValueStep(String stepId,String target) {
		super(stepId,null,false);
		// The target expression is resolved into a setter once, when the step is created.
		setter = ValueSetterCreator.create(target);
	}

	@Override
	public void onExecute(TransactionContext context) {
		if(data==null){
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
		// When every config returns null, the target is left unchanged; the step finishes with
		// success either way.
		if(noneNull){
			setter.setValue(context, (extend?FieldTypeUtil.extend(builder.toString()):builder.toString()));
		}
		finish(RESULT_SUCCESS);
	}

	public void addDataConfig(DataConfig config){
		if(data==null){
			data = new ArrayList<DataConfig>();
		}
		data.add(config);
	}
	
	public void setExtend(String extend){
		// Only "true" enables extending; later calls cannot disable it.
		if("true".equals(extend)){
			this.extend = true;
		}
	}
	

}
