/*
 * Base for transaction steps: it holds a step's id, optional field name, result definitions, run
 * conditions, interceptors and parameter expressions, and reports completion through an
 * OnStepFinishListener. execute first runs beforeExecute, which may end the step early, and only
 * then calls the subclass's onExecute. Every outcome reaches the listener through finish, so the
 * listener must be set before the step runs, or finish throws IllegalStateException.
 */
package com.landicorp.android.finance.transaction.step;

import android.app.Activity;
import android.util.Pair;

import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.TransactionContext;
import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;
import com.landicorp.android.finance.transaction.step.condition.TransactionStepCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractStep implements TransactionStep,Cloneable{
	public static final String RESULT_SUCCESS = "success";
	private String stepId;
	private List<TransactionStepResult> results;
	private List<TransactionStepCondition> conditions;
	private List<TransactionStepInterceptor> interceptors;
	private OnStepFinishListener onFinish;
	private List<Pair<String, ValueGetter>> params;
	private boolean isAnonymous;
	private String fieldId;
	/**
	 * Stays -1 until setIndex assigns a position.
	 */
	private int index = -1;
	
	public AbstractStep(String stepId,String fieldId,boolean isAnonymous){
		this.fieldId = fieldId;
		this.stepId = stepId;
		this.isAnonymous = isAnonymous;
	}
	@Override
	public int getIndex() {
		return index;
	}
	@Override
	public void setIndex(int index){
		this.index = index;
	}
	@Override
	public String getId(){
		return stepId;
	}
	@Override
	public boolean isFieldType(){
		return fieldId!=null;
	}
	@Override
	public String getFieldName(){
		return fieldId;
	}
	
	@Override
	public boolean isAnonymous() {
		return isAnonymous;
	}
	/**
	 * A step counts as final exactly when it is anonymous, unless a subclass overrides this.
	 */
	@Override
	public boolean isFinal() {
		return isAnonymous();
	}
	@Override
	public boolean hasUI(){
		return false;
	}
	
	public void setParameter(String key,String value){
		if(params==null){
			params = new ArrayList<Pair<String,ValueGetter>>();
		}
		// The raw value is kept as a ValueGetter, so it is evaluated later, in getParameters,
		// against the context of that moment.
		params.add(new Pair<String, ValueGetter>(key, ValueGetterCreator.create(value)));
	}
	/**
	 * Evaluates each stored getter against the given context and puts the result in the store in
	 * insertion order; a key set twice ends with its last value.
	 */
	@Override
	public void getParameters(Map<String, String> parameterStore,DataManager context){
		if(params!=null){
			for(Pair<String, ValueGetter> param : params){
				parameterStore.put(param.first, param.second.getValue(context));
			}
		}
	}
	@Override
	public void addResult(TransactionStepResult result){
		if(results==null){
			results = new ArrayList<TransactionStepResult>();
		}
		results.add(result);
	}
	protected abstract void onExecute(TransactionContext context);
	/**
	 * Returns false when the step must not run. A failing condition finishes with success and
	 * originalFinish=true, so the step is skipped as if done; an interceptor returning anything
	 * but "success" finishes with that result. All conditions are checked, in order, before any
	 * interceptor runs.
	 */
	public final boolean beforeExecute(TransactionContext context) {
		if(conditions!=null){
			for(TransactionStepCondition condition : conditions){
				if(!condition.execute(context)){
					finish(RESULT_SUCCESS, true);
					return false;
				}
			}
		}
		if(interceptors!=null){
			for(TransactionStepInterceptor interceptor : interceptors){
				String result = interceptor.intercept(context);
				if(!RESULT_SUCCESS.equals(result)){
					finish(result, false);
					return false;
				}
			}
		}
		return true;
	}
	@Override
	public void executeOnBack(TransactionContext context){
		// A step without UI runs fully here; a UI step only has its conditions and interceptors
		// checked.
		if(!hasUI()){
			execute(context);
		}else{
			beforeExecute(context);
		}
	}
	@Override
	public final void execute(TransactionContext context) {
		if(beforeExecute(context)){
			onExecute(context);
		}
	}
	
	@Override
	public void addCondition(TransactionStepCondition condition){
		if(conditions==null){
			conditions = new ArrayList<TransactionStepCondition>();
		}
		conditions.add(condition);
	}
	
	@Override
	public void addInterceptor(TransactionStepInterceptor interceptor){
		if(interceptors==null){
			interceptors = new ArrayList<TransactionStepInterceptor>();
		}
		interceptors.add(interceptor);
	}
	
	@Override
	public TransactionStepResult getResult(String result){
		if(results!=null){
			for(TransactionStepResult r : results){
				if(r.getName().equals(result)){
					return r;
				}
			}
		}
		return null;
	}
	@Override
	public void setOnFinishListener(OnStepFinishListener listener){
		onFinish = listener;
	}
	protected void finish(String result){
		finish(result, false);
	}
	protected void finish(String result,boolean originalFinish){
		if(onFinish==null){
			throw new IllegalStateException("系统状态错!");
		}
		onFinish.onStepFinish(result,originalFinish);
	}
	protected void finish(Activity from,String result){
		if(onFinish==null){
			throw new IllegalStateException("系统状态错!");
		}
		onFinish.onStepFinish(from,result,false);
	}
	
	protected void exception(){
		finish("exception");
	}
	
	@Override
	public AbstractStep clone(){
		try {
			// Object.clone copies fields shallowly, so the clone shares the results, conditions,
			// interceptors and params lists with this step. Because the class implements
			// Cloneable, the catch branch is not reached.
			return (AbstractStep) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}
}
