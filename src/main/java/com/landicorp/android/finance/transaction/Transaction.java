/*
 * Runs an ordered list of steps against a DefaultTransactionContext, moving to the next one as
 * each step reports its result through onStepFinish. execute resolves the attributes into the
 * context, may build the controller and a PBOC transaction, then posts the first step on the
 * context's main handler. Each started step is pushed on stepStack. A result chooses the next step
 * through the step's own or the global TransactionStepResult, and a "back" result walks the stack
 * to an earlier UI step. When no next step exists, the transaction ends through the before-finish
 * and finish listeners. Sub-transactions share one ActivityStack whose index offset numbers their
 * steps after the parent's.
 */
package com.landicorp.android.finance.transaction;

import android.app.Activity;

import com.landicorp.android.eptandapi.pboc.DefaultPBOCFactory;
import com.landicorp.android.eptandapi.pboc.PBOCFactory;
import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.communicate.BaseConnectionFactory;
import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;
import com.landicorp.android.finance.transaction.step.RecordHandler;
import com.landicorp.android.finance.transaction.step.ReversalHandler;
import com.landicorp.android.finance.transaction.step.TransactionStep;
import com.landicorp.android.finance.transaction.step.TransactionStepResult;
import com.landicorp.android.finance.transaction.util.DataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class Transaction implements Cloneable, TransactionStep.OnStepFinishListener {

	private static final String TAG = "Transaction";

	public interface OnTransactionFinishListener {
		void onTransactionFinish(String result);
	}
	public interface OnBeforeTransactionFinishListener {
		void onBeforeTransactionFinish(Transaction txn, TransactionContext context, String result);
	}

	/**
	 * An out-of-range index returns null instead of throwing, and nextStep relies on that to
	 * detect the end of the list.
	 */
	class DefaultStepContainer implements TransactionStepContainer,
			Cloneable {
		private List<TransactionStep> stepList = new ArrayList<TransactionStep>();

		public TransactionStep getStep(int index) {
			if (index >= stepList.size() || index < 0) {
				return null;
			}
			return stepList.get(index);
		}

		public void addStep(TransactionStep step) {
			stepList.add(step);
		}

		public int size() {
			return stepList.size();
		}

		public boolean isEmpty() {
			return stepList.isEmpty();
		}

		public int indexOfStep(TransactionStep step) {
			return stepList.indexOf(step);
		}

		/**
		 * Numbers steps from baseIndex; for example, base 5 with three steps gives 5, 6 and 7, so
		 * a sub-transaction's indexes continue after its parent's.
		 */
		public void initIndex(int baseIndex) {
			for (int i = 0; i < stepList.size(); i++) {
				stepList.get(i).setIndex(baseIndex + i);
			}
		}

		/**
		 * Deep copy: each step is cloned, so the copy does not share step objects with this
		 * container; returns null if cloning fails.
		 */
		@Override
		public DefaultStepContainer clone() {
			try {
				DefaultStepContainer c = (DefaultStepContainer) super.clone();
				c.stepList = new ArrayList<TransactionStep>();
				for (TransactionStep step : stepList) {
					c.stepList.add(step.clone());
				}
				return c;
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * Returns the first step whose id matches; steps with a null id are skipped, and null is
		 * returned when nothing matches.
		 */
		@Override
		public TransactionStep getStep(String id) {
			Iterator<TransactionStep> iterator = stepList.iterator();
			while (iterator.hasNext()) {
				TransactionStep step = iterator.next();
				if (step.getId() != null && step.getId().equals(id)) {
					return step;
				}
			}
			return null;
		}

	}

	/**
	 * Holds every step started so far in order; its top is the step whose finish is pending, and
	 * backToPreviousUIStep reads its depth as a step index.
	 */
	private Stack<TransactionStep> stepStack;
	/**
	 * Zero means a top-level transaction, which closes all activities when it finishes.
	 */
	private int baseStepIndex = 0;
	private DefaultStepContainer steps;
	private int currentStepIndex = 0;
	private DefaultTransactionContext context;
	private String name;
	private String applicationName;
	private String area;
	private boolean isFinished;
	private Map<String, ValueGetter> attributes;
	private OnTransactionFinishListener onFinish;
	private OnBeforeTransactionFinishListener onBeforeFinish;
	private List<DelayedFieldMaker> delayedFieldMakers;
	private String lastResult;

	private List<RecordHandler> namedRecordHandler;

	private ReversalHandler reversalHandler;

	private RecordHandler recordHandler;

	private BaseConnectionFactory<?> connectionFactory;
	private TransactionController controller;

	private PBOCFactory pbocFactory;
	private TransactionGlobalConfig globalConfig;

	public Transaction() {
		steps = new DefaultStepContainer();
		stepStack = new Stack<TransactionStep>();
	}

	private TransactionStep getCurrentStep() {
		return steps.getStep(currentStepIndex);
	}

	/**
	 * Pre-increments, so the index moves one past the end even when the lookup returns null.
	 */
	private TransactionStep nextStep() {
		return steps.getStep(++currentStepIndex);
	}

	/**
	 * Preparation runs at once on the caller's thread, while the step itself runs later as a task
	 * posted to the context's main handler.
	 */
	private void executeStep(final TransactionStep step, boolean executeOnNext) {
		prepareStep(step, executeOnNext);
		context.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				step.execute(context);

			}
		});
		
	}

	private void prepareStep(final TransactionStep step, boolean executeOnNext) {
		Log.d(TAG, "step no ------------------" + getName() + "------------------/" + step.getIndex());

		// Global parameters are collected first, then the step's own parameters go into the same
		// map before it is handed to the context.
		HashMap<String, String> parameters = new HashMap<String, String>();
		if (globalConfig != null) {
			globalConfig.getParameters(parameters, context);
		}
		step.getParameters(parameters, context);

		context.setParameters(parameters);
		context.setCurrentStep(step, executeOnNext);

		// 设置步骤的完成监听
		step.setOnFinishListener(this);
		stepStack.push(step);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Delayed field makers are held back from the step list, so they get no index and run only
	 * when makeDelayedFields is called.
	 */
	public void addStep(TransactionStep step) {
		//预处理的交易在最后执行
		if (step instanceof DelayedFieldMaker) {
			DelayedFieldMaker delayedFieldMaker = (DelayedFieldMaker) step;
			if (delayedFieldMaker.isDelayed()) {
				if (delayedFieldMakers == null) {
					delayedFieldMakers = new ArrayList<DelayedFieldMaker>();
				}
				delayedFieldMakers.add(delayedFieldMaker);
				return;
			}
		}
		
		steps.addStep(step);
	}

	/**
	 * The parent remembers its current step at the first import. On a later import from the same
	 * or an earlier step, its offset is reset to the end of its own range. This transaction then
	 * shares the parent's stack, starts its numbering at the offset and advances the offset by its
	 * own step count. For example, a parent with base 0 and 4 steps leaves offset 4, and a 3-step
	 * sub-transaction gets base 4 and moves the offset to 7. This must run before execute, which
	 * creates a new stack only when none is set.
	 */
	public void initAsSubTransaction(Transaction originTransaction) {
		if (originTransaction.firstImportStepIndex == -1) {
			originTransaction.firstImportStepIndex = originTransaction.currentStepIndex;
		} else {
			if (originTransaction.firstImportStepIndex >= originTransaction.currentStepIndex) {
				originTransaction.firstImportStepIndex = originTransaction.currentStepIndex;
				originTransaction.activityStack
						.setIndexOffset(originTransaction.baseStepIndex + originTransaction.steps.size());
			}
		}
		activityStack = originTransaction.activityStack;
		baseStepIndex = activityStack.getIndexOffset();
		activityStack.setIndexOffset(baseStepIndex + steps.size());
	}

	private int firstImportStepIndex = -1;
	private ActivityStack activityStack;

	public void setGlobalConfig(TransactionGlobalConfig globalConfig) {
		this.globalConfig = globalConfig;
	}

	/**
	 * Attribute getters are resolved against the new context, and null getters are skipped. The
	 * controller is built from the "controller" attribute only when none has been set, and a PBOC
	 * transaction is created only when an "emv" attribute exists. With no steps, the method
	 * returns after this setup without starting anything or calling a finish listener.
	 */
	public void execute(DefaultTransactionContext context) {
		Map<String, String> attributes = new HashMap<String, String>();

		if (this.attributes != null) {
			for (Map.Entry<String, ValueGetter> entry : this.attributes.entrySet()) {
				ValueGetter value = entry.getValue();
				if (entry.getValue() != null) {
					attributes.put(entry.getKey(), value.getValue(context));
				}
			}
		}
		context.setAttributes(attributes);

		context.setApplicationName(applicationName);
		context.setArea(area);
		context.setConnectionFactory(connectionFactory);
		if (controller == null) {
			String controller = getAttribute("controller");
			if (controller != null) {
				this.controller = (TransactionController) DataFactory.createObject(controller);
			}
		}
		context.setController(controller);
		/* 设置PBOC */
		String emv = attributes.get("emv");
		if (emv != null) {
			PBOCFactory factory = pbocFactory;
			if (factory == null) {
				factory = new DefaultPBOCFactory();
			}
			context.setPBOCTransaction(factory.createTransaction(emv, context, attributes));
		}

		if (steps.isEmpty())
			return;

		this.isFinished = false;
		this.context = context;

		// Session-capable connection factories keep this transaction and its context under fixed
		// keys.
		if (connectionFactory instanceof BaseConnectionFactory.SessionManager) {
			BaseConnectionFactory.Session session = ((BaseConnectionFactory.SessionManager) connectionFactory).getSession();
			session.saveObject("txn", this);
			session.saveObject("txn.context", context);
		}

		// A top-level transaction creates its own stack and sets the offset to its step count, so
		// later sub-transactions are numbered after its steps.
		if (activityStack == null) {
			activityStack = new ActivityStack();
			activityStack.setIndexOffset(steps.size());
		}

		steps.initIndex(baseStepIndex);
		context.setActivityStack(activityStack);
		// Starts at currentStepIndex, which is 0 on a new instance.
		executeStep(getCurrentStep(), true);

	}

	/**
	 * The before-finish listener sees the context before reset clears it. Only a top-level
	 * transaction, with base index 0, finishes all activities, and the finish listener runs last.
	 */
	private void onTransactionFinish(String result) {

		Log.d(TAG,
				"transaction finished --------------" + getName() + "------- " + result + "-------------------/" + currentStepIndex);
		if (context.getPBOCTransaction() != null) {
			context.getPBOCTransaction().abort();
		}
		if (onBeforeFinish != null) onBeforeFinish.onBeforeTransactionFinish(this, context, result);
		isFinished = true;
		context.reset();
		if (baseStepIndex == 0) {
			activityStack.finishAll();
		}
		if (onFinish != null) {
			onFinish.onTransactionFinish(result);
		}
	}

	/**
	 * super.clone copies fields shallowly, so the copy shares attributes, delayed makers, handlers
	 * and the activity stack. Only the step container is deep-copied, and the stack is a new Stack
	 * holding the same step objects.
	 */
	@Override
	public Transaction clone() {
		try {
			Transaction t = (Transaction) super.clone();
			t.steps = steps.clone();
			t.stepStack = (Stack<TransactionStep>) stepStack.clone();
			return t;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}

	private TransactionStep getLastStep() {
		return stepStack.isEmpty() ? null : stepStack.peek();
	}

	/**
	 * An anonymous step ends the transaction with the last stored result, and a final step ends it
	 * with this result. When executeOnNext is false, the result chooses the next step. When it is
	 * true, the next step in order runs, or the transaction ends at the last step.
	 */
	@Override
	public void onStepFinish(String result, boolean executeOnNext) {
		TransactionStep s = getLastStep();
		TransactionStepResult stepResult = null;
		s.setOnFinishListener(null);

		if (s.isAnonymous()) {
			onTransactionFinish(lastResult);
			return;
		}
		
		if (s.isFinal()) {
			onTransactionFinish(result);
			return;
		}

		if (!executeOnNext) {
			lastResult = result;

			// "back" from a UI step returns to the nearest earlier UI step, or ends with "quit"
			// when none is left.
			if (result.equals("back") && getCurrentStep().hasUI()) {
				boolean hasPreviousUIStep = backToPreviousUIStep();
				if (!hasPreviousUIStep) {
					onTransactionFinish("quit");
				}
				return;
			}

			boolean isSuccess = result.equals("success");
			stepResult = getCurrentStep().getResult(result);

			if (stepResult == null) {
			//如果步骤没有没有说成功则去全局看下有没有
				if (globalConfig != null) {
					stepResult = globalConfig.getResult(result);
				}

				// A "success" with no mapping from the step or the global config falls through to
				// the next step in order; any other unmapped result ends the transaction.
				if (stepResult == null && !isSuccess) {
					onTransactionFinish(result);
					return;
				}
			}

		} else {
			if (isLastStep()) {
				onTransactionFinish(lastResult);
				return;
			}
		}

		TransactionStep nextStep = null;
		if (stepResult == null) {
			nextStep = nextStep();
		} else {
			nextStep = stepResult.getNextStep(currentStepIndex, steps);
		}

		if (nextStep != null) {
			int nextStepIndex = steps.indexOfStep(nextStep);
			// A jump to the same or an earlier index re-enters that step through executeOnBack
			// instead of a fresh execute; for example, jumping from 4 to 2 runs step 2 on the back
			// path.
			boolean backExecute = stepResult != null && stepResult.isJumpType() && nextStepIndex <= currentStepIndex;
			currentStepIndex = nextStepIndex;
			if (stepResult != null) {
				stepResult.onOccurred(context);
			}

			if (backExecute) {
				prepareStep(nextStep, false);

				nextStep.executeOnBack(context);

			} else {
				executeStep(nextStep, true);
			}

		} else {
			// No next step, whether past the end or from a mapping that yields none, ends the
			// transaction with this result.
			onTransactionFinish(result);
		}

	}

	private boolean isLastStep() {
		return currentStepIndex == steps.size() - 1;
	}

	@Override
	public void onStepFinish(Activity activity, String result,
			boolean executeOnNext) {
		onStepFinish(result, executeOnNext);
	}

	/**
	 * Pops the current step, then keeps popping and uses the remaining stack depth as the step
	 * index, which matches when steps were entered in order. For example, with stack [0,1,2] it
	 * pops 2, then pops 1 and selects index 1; if that step has a UI, prepareStep pushes it back.
	 */
	private boolean backToPreviousUIStep() {
		stepStack.pop();
		while (true) {
			if (stepStack.isEmpty()) {
				return false;
			}
			stepStack.pop();

			currentStepIndex = stepStack.size();

			if (getCurrentStep().hasUI()) {
				prepareStep(getCurrentStep(), false);
				getCurrentStep().executeOnBack(context);
				return true;
			}
		}
	}

	public ReversalHandler getReversalHandler() {
		return reversalHandler;
	}

	void setReversalHandler(ReversalHandler reversalHandler) {
		this.reversalHandler = reversalHandler;
	}

	public RecordHandler getRecordHandler() {
		return recordHandler;
	}

	public RecordHandler getOfflineRecordHandler() {
		return getRecordHandlerByName("offline");
	}

	/**
	 * A null name returns the unnamed handler; otherwise the first handler with that name is
	 * returned, or null.
	 */
	public RecordHandler getRecordHandlerByName(String name) {
		if (name == null) {
			return recordHandler;
		} else if (namedRecordHandler == null) {
			return null;
		} else {
			for (RecordHandler r : namedRecordHandler) {
				if (r.getName().equals(name)) {
					return r;
				}
			}

			return null;
		}

	}

	/**
	 * An unnamed handler replaces the previous one, while named handlers are appended, so
	 * duplicate names are kept and the lookup returns the earliest.
	 */
	void addRecordHandler(RecordHandler recordHandler) {
		if (recordHandler.getName() == null) {
			this.recordHandler = recordHandler;
		} else {
			if (namedRecordHandler == null) {
				namedRecordHandler = new ArrayList<RecordHandler>();
			}
			namedRecordHandler.add(recordHandler);
		}
	}

	public boolean isFinished() {
		return isFinished;
	}

	public void setOnFinishListener(OnTransactionFinishListener onFinish) {
		this.onFinish = onFinish;
	}
	
	public void setOnBeforeFinishListener(
			OnBeforeTransactionFinishListener onBeforeFinish) {
		this.onBeforeFinish = onBeforeFinish;
	}

	public List<DelayedFieldMaker> getDelayedFieldMakers() {
		return delayedFieldMakers;
	}

	/**
	 * Writes into the base packet of the context from the latest execute, in the order the makers
	 * were added.
	 */
	public void makeDelayedFields() {

		if (delayedFieldMakers == null)
			return;

		for (DelayedFieldMaker delayedFieldMaker : delayedFieldMakers) {
			delayedFieldMaker.makeField(context, context.getBasePacket());
		}
	}

	public String getApplicationName() {
		return applicationName;
	}

	void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getArea() {
		return area;
	}

	void setArea(String area) {
		this.area = area;
	}

	public BaseConnectionFactory<?> getConnectionFactory() {
		return connectionFactory;
	}

	public void setConnectionFactory(BaseConnectionFactory<?> connectionFactory) {
		this.connectionFactory = connectionFactory;
	}

	/**
	 * Values are wrapped in a ValueGetter and resolved against the context only when they are
	 * read.
	 */
	void setAttribute(String name, String value) {
		if (attributes == null) {
			attributes = new HashMap<String, ValueGetter>();
		}
		attributes.put(name, ValueGetterCreator.create(value));
	}

	void setAttributes(Map<String, String> attributes) {
		if (this.attributes == null) {
			this.attributes = new HashMap<String, ValueGetter>();
		}
		for (Map.Entry<String, String> entry : attributes.entrySet()) {
			this.attributes.put(entry.getKey(), ValueGetterCreator
					.create(entry.getValue()));
		}
	}

	/**
	 * Resolves against the context stored by the latest execute that had steps.
	 */
	public String getAttribute(String name) {
		if (attributes == null) {
			return null;
		}
		ValueGetter value = attributes.get(name);

		if (value == null) {
			return null;
		} else {
			return value.getValue(context);
		}
	}

	public void setController(TransactionController controller) {
		this.controller = controller;
	}

	public TransactionController getController() {
		return controller;
	}

	public void setPBOCFactory(PBOCFactory pbocFactory) {
		this.pbocFactory = pbocFactory;

	}

}
