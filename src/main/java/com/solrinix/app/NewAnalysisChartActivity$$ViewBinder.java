/*
 * Connects a NewAnalysisChartActivity, or a subclass of it, to the views of its layout through
 * ButterKnife's ViewBinder interface. bind looks up each id in the source with the Finder, casts
 * the view to the type of the matching activity field, and stores it there. For clickable ids it
 * also keeps the view in an InnerUnbinder and attaches a debounced listener that forwards to the
 * activity's onViewClicked. The returned InnerUnbinder is the only object here holding those
 * clickable views, so the caller must keep it and call unbind once; afterwards the listeners are
 * detached and the activity's fields are null. bind must finish before code reads any of those
 * fields.
 */
package com.solrinix.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.solrinix.app.view.ClockView2;
import com.solrinix.app.view.CustomPieChart;
import com.solrinix.zhichengsoft.R;

/**
 * The type parameter lets one binder serve NewAnalysisChartActivity and its subclasses. Every
 * field and the onViewClicked method it touches must be reachable from this package, because bind
 * reads and writes them directly.
 */
public class NewAnalysisChartActivity$$ViewBinder<T extends NewAnalysisChartActivity> implements ViewBinder<T> {
    /**
     * Runs the lookups in one fixed sequence and returns the unbinder only after the last one
     * succeeds. A missing id or a wrong view class throws out of the middle of the method. Fields
     * assigned before the failure stay set on target, and no unbinder is returned, so nothing here
     * can undo those partial bindings. How source is searched is up to the Finder; bind only
     * passes it through.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first, through the overridable createUnbinder hook, so each
        // clickable view found below can be recorded in it right after lookup. A subclass that
        // returns its own InnerUnbinder subclass still receives every one of those assignments.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // There is no castView step here. findRequiredView already returns a View and the
        // assignment compiles, so the activity's view field accepts a plain View, and only the
        // presence of the id is checked.
        target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
        // Scratch variable used only for the tvCompany binding; the later clickable ids each get
        // their own local. Each value is copied into the unbinder before the next lookup, so reuse
        // would change nothing at run time.
        View view;
        // The description string is what ButterKnife puts into the exception message when the id
        // is absent, so it names both the field and the click method that depend on this view. For
        // example, a layout without tv_company fails here with that text, and tvCompany is never
        // assigned.
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
        // castView casts to the declared type of tvCompany, inferred from the assignment. If the
        // view under tv_company is of another class, this call throws with the shorter field-only
        // description, even though the lookup has already succeeded.
        target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
        // Keeping the raw view in the unbinder lets unbind detach the listener from the exact
        // object it was set on, even if the activity later reassigns or clears its tvCompany
        // field.
        unbinder.tvCompanyView = view;
        // DebouncingOnClickListener drops a click that arrives while its shared, class-wide
        // enabled flag is off. The flag is turned back on by a runnable posted through the clicked
        // view. For example, taps on tv_company and iv_clear_company handled in the same
        // main-thread pass deliver only the first one to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable id in this binder funnels into this same single-argument
                // handler, so the clicked view v is the only thing that tells the events apart.
                // The anonymous class captures target, which is why bind's target parameter must
                // stay effectively final.
                target.onViewClicked(v);
            }
        });
        // The same find, cast, record and listen sequence repeats for each clickable id from here
        // on. The lookups are otherwise independent; their order only decides which missing id a
        // broken layout reports first.
        View ivClearCompanyView;
        // The description spells the field as iv_clear_company, while the local and the unbinder
        // slot use ivClearCompanyView. An error message therefore names the activity field, not
        // the unbinder slot.
        ivClearCompanyView = finder.findRequiredView(source, R.id.iv_clear_company, "field 'iv_clear_company' and method 'onViewClicked'");
        target.iv_clear_company = finder.castView(ivClearCompanyView, R.id.iv_clear_company, "field 'iv_clear_company'");
        unbinder.ivClearCompanyView = ivClearCompanyView;
        ivClearCompanyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Non-clickable views use the compact form: lookup and cast nested in one expression, with
        // nothing stored in the unbinder. There is no listener to remove later, so unbind only has
        // to null the activity field.
        target.llSelectCompany = finder.castView(finder.findRequiredView(source, R.id.ll_select_company, "field 'llSelectCompany'"), R.id.ll_select_company, "field 'llSelectCompany'");
        target.ll_400734 = finder.castView(finder.findRequiredView(source, R.id.ll_400734, "field 'll_400734'"), R.id.ll_400734, "field 'll_400734'");
        View tvDatename400734View;
        // tv_datename_400734 and tv_date_400734 are distinct ids with distinct listeners but the
        // same handler. If both views shared one id, the second lookup would return the same view
        // again. The second setOnClickListener would then replace the first listener on it.
        tvDatename400734View = finder.findRequiredView(source, R.id.tv_datename_400734, "field 'tvDatename400734' and method 'onViewClicked'");
        target.tvDatename400734 = finder.castView(tvDatename400734View, R.id.tv_datename_400734, "field 'tvDatename400734'");
        unbinder.tvDatename400734View = tvDatename400734View;
        tvDatename400734View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvDate400734View;
        tvDate400734View = finder.findRequiredView(source, R.id.tv_date_400734, "field 'tvDate400734' and method 'onViewClicked'");
        target.tvDate400734 = finder.castView(tvDate400734View, R.id.tv_date_400734, "field 'tvDate400734'");
        unbinder.tvDate400734View = tvDate400734View;
        tvDate400734View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four views are only looked up and cast, with no listener. Whether taps on them
        // reach onViewClicked depends on clickable parents in the layout, not on anything decided
        // here.
        target.item_tvSalesAmount = finder.castView(finder.findRequiredView(source, R.id.item_tvSalesAmount, "field 'item_tvSalesAmount'"), R.id.item_tvSalesAmount, "field 'item_tvSalesAmount'");
        target.item_tvSales = finder.castView(finder.findRequiredView(source, R.id.item_tvSales, "field 'item_tvSales'"), R.id.item_tvSales, "field 'item_tvSales'");
        target.item_tvAmountCollected = finder.castView(finder.findRequiredView(source, R.id.item_tvAmountCollected, "field 'item_tvAmountCollected'"), R.id.item_tvAmountCollected, "field 'item_tvAmountCollected'");
        target.item_tvAmount = finder.castView(finder.findRequiredView(source, R.id.item_tvAmount, "field 'item_tvAmount'"), R.id.item_tvAmount, "field 'item_tvAmount'");
        // ll_sales_400734 and ll_money_400734 get click listeners like the text views above.
        // Android's setOnClickListener also marks a view clickable, so each of these containers
        // becomes a tap target once bound.
        View llSales400734View;
        llSales400734View = finder.findRequiredView(source, R.id.ll_sales_400734, "field 'll_sales_400734' and method 'onViewClicked'");
        target.ll_sales_400734 = finder.castView(llSales400734View, R.id.ll_sales_400734, "field 'll_sales_400734'");
        unbinder.llSales400734View = llSales400734View;
        llSales400734View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View llMoney400734View;
        llMoney400734View = finder.findRequiredView(source, R.id.ll_money_400734, "field 'll_money_400734' and method 'onViewClicked'");
        target.ll_money_400734 = finder.castView(llMoney400734View, R.id.ll_money_400734, "field 'll_money_400734'");
        unbinder.llMoney400734View = llMoney400734View;
        llMoney400734View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The _400779 group binds its container, three rows and three text views without
        // listeners, then one clickable date view. Each row and text view is cast to whatever type
        // its activity field declares. Nothing here ties a row to its text view except the names.
        target.ll_400779 = finder.castView(finder.findRequiredView(source, R.id.ll_400779, "field 'll_400779'"), R.id.ll_400779, "field 'll_400779'");
        target.ll_count1_400779 = finder.castView(finder.findRequiredView(source, R.id.ll_count1_400779, "field 'll_count1_400779'"), R.id.ll_count1_400779, "field 'll_count1_400779'");
        target.ll_count2_400779 = finder.castView(finder.findRequiredView(source, R.id.ll_count2_400779, "field 'll_count2_400779'"), R.id.ll_count2_400779, "field 'll_count2_400779'");
        target.ll_count3_400779 = finder.castView(finder.findRequiredView(source, R.id.ll_count3_400779, "field 'll_count3_400779'"), R.id.ll_count3_400779, "field 'll_count3_400779'");
        target.tv_count1_400779 = finder.castView(finder.findRequiredView(source, R.id.tv_count1_400779, "field 'tv_count1_400779'"), R.id.tv_count1_400779, "field 'tv_count1_400779'");
        target.tv_count2_400779 = finder.castView(finder.findRequiredView(source, R.id.tv_count2_400779, "field 'tv_count2_400779'"), R.id.tv_count2_400779, "field 'tv_count2_400779'");
        target.tv_count3_400779 = finder.castView(finder.findRequiredView(source, R.id.tv_count3_400779, "field 'tv_count3_400779'"), R.id.tv_count3_400779, "field 'tv_count3_400779'");
        // The unbinder slot tvDate400779View is separate from tvDate400734View, so clearing one
        // date view's listener never touches the other.
        View tvDate400779View;
        tvDate400779View = finder.findRequiredView(source, R.id.tv_date_400779, "field 'tv_date_400779' and method 'onViewClicked'");
        target.tv_date_400779 = finder.castView(tvDate400779View, R.id.tv_date_400779, "field 'tv_date_400779'");
        unbinder.tvDate400779View = tvDate400779View;
        tvDate400779View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The _400780 group binds three clickable month views first. Each passes its own view to
        // onViewClicked, and this binder stores no record of which one was pressed, so the passed
        // view is the only way to tell them apart.
        target.ll_400780 = finder.castView(finder.findRequiredView(source, R.id.ll_400780, "field 'll_400780'"), R.id.ll_400780, "field 'll_400780'");
        View tvMonth1400780View;
        tvMonth1400780View = finder.findRequiredView(source, R.id.tv_month1_400780, "field 'tv_month1_400780' and method 'onViewClicked'");
        target.tv_month1_400780 = finder.castView(tvMonth1400780View, R.id.tv_month1_400780, "field 'tv_month1_400780'");
        unbinder.tvMonth1400780View = tvMonth1400780View;
        tvMonth1400780View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvMonth3400780View;
        tvMonth3400780View = finder.findRequiredView(source, R.id.tv_month3_400780, "field 'tv_month3_400780' and method 'onViewClicked'");
        target.tv_month3_400780 = finder.castView(tvMonth3400780View, R.id.tv_month3_400780, "field 'tv_month3_400780'");
        unbinder.tvMonth3400780View = tvMonth3400780View;
        tvMonth3400780View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvMonth12400780View;
        tvMonth12400780View = finder.findRequiredView(source, R.id.tv_month12_400780, "field 'tv_month12_400780' and method 'onViewClicked'");
        target.tv_month12_400780 = finder.castView(tvMonth12400780View, R.id.tv_month12_400780, "field 'tv_month12_400780'");
        unbinder.tvMonth12400780View = tvMonth12400780View;
        tvMonth12400780View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast to the clock_view2 field type fails here if the layout inflates a different
        // view class under that id. tv_client_rate is then bound the same plain way.
        target.clock_view2 = finder.castView(finder.findRequiredView(source, R.id.clock_view2, "field 'clock_view2'"), R.id.clock_view2, "field 'clock_view2'");
        target.tv_client_rate = finder.castView(finder.findRequiredView(source, R.id.tv_client_rate, "field 'tv_client_rate'"), R.id.tv_client_rate, "field 'tv_client_rate'");
        // Each rl_count view below is clickable, while its matching tv_count view is bound without
        // a listener. A click fires for the rl_ view itself, and that is the view the handler
        // receives as v.
        View rlCount1400780View;
        rlCount1400780View = finder.findRequiredView(source, R.id.rl_count1_400780, "field 'rl_count1_400780' and method 'onViewClicked'");
        target.rl_count1_400780 = finder.castView(rlCount1400780View, R.id.rl_count1_400780, "field 'rl_count1_400780'");
        unbinder.rlCount1400780View = rlCount1400780View;
        rlCount1400780View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_count1_400780 = finder.castView(finder.findRequiredView(source, R.id.tv_count1_400780, "field 'tv_count1_400780'"), R.id.tv_count1_400780, "field 'tv_count1_400780'");
        View rlCount2400780View;
        rlCount2400780View = finder.findRequiredView(source, R.id.rl_count2_400780, "field 'rl_count2_400780' and method 'onViewClicked'");
        target.rl_count2_400780 = finder.castView(rlCount2400780View, R.id.rl_count2_400780, "field 'rl_count2_400780'");
        unbinder.rlCount2400780View = rlCount2400780View;
        rlCount2400780View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_count2_400780 = finder.castView(finder.findRequiredView(source, R.id.tv_count2_400780, "field 'tv_count2_400780'"), R.id.tv_count2_400780, "field 'tv_count2_400780'");
        // rl_count2_1_400780 gets its own unbinder slot, rlCount21400780View, whose name drops the
        // underscores. It must stay distinct from rlCount2400780View; otherwise unbind would clear
        // one listener twice and leave the other attached.
        View rlCount21400780View;
        rlCount21400780View = finder.findRequiredView(source, R.id.rl_count2_1_400780, "field 'rl_count2_1_400780' and method 'onViewClicked'");
        target.rl_count2_1_400780 = finder.castView(rlCount21400780View, R.id.rl_count2_1_400780, "field 'rl_count2_1_400780'");
        unbinder.rlCount21400780View = rlCount21400780View;
        rlCount21400780View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_count2_1_400780 = finder.castView(finder.findRequiredView(source, R.id.tv_count2_1_400780, "field 'tv_count2_1_400780'"), R.id.tv_count2_1_400780, "field 'tv_count2_1_400780'");
        View rlCount3400780View;
        rlCount3400780View = finder.findRequiredView(source, R.id.rl_count3_400780, "field 'rl_count3_400780' and method 'onViewClicked'");
        target.rl_count3_400780 = finder.castView(rlCount3400780View, R.id.rl_count3_400780, "field 'rl_count3_400780'");
        unbinder.rlCount3400780View = rlCount3400780View;
        rlCount3400780View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_count3_400780 = finder.castView(finder.findRequiredView(source, R.id.tv_count3_400780, "field 'tv_count3_400780'"), R.id.tv_count3_400780, "field 'tv_count3_400780'");
        // Each section from here up to btnChart starts the same way: a container, then a clickable
        // time-interval view and a clickable time view. The sections differ in what follows:
        // condition views, a chart, lists, counts or a details container.
        target.ll_400735 = finder.castView(finder.findRequiredView(source, R.id.ll_400735, "field 'll_400735'"), R.id.ll_400735, "field 'll_400735'");
        View itemTvTimeInterval400735View;
        itemTvTimeInterval400735View = finder.findRequiredView(source, R.id.item_tvTimeInterval_400735, "field 'item_tvTimeInterval_400735' and method 'onViewClicked'");
        target.item_tvTimeInterval_400735 = finder.castView(itemTvTimeInterval400735View, R.id.item_tvTimeInterval_400735, "field 'item_tvTimeInterval_400735'");
        unbinder.itemTvTimeInterval400735View = itemTvTimeInterval400735View;
        itemTvTimeInterval400735View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvTime400735View;
        itemTvTime400735View = finder.findRequiredView(source, R.id.item_tvTime_400735, "field 'item_tvTime_400735' and method 'onViewClicked'");
        target.item_tvTime_400735 = finder.castView(itemTvTime400735View, R.id.item_tvTime_400735, "field 'item_tvTime_400735'");
        unbinder.itemTvTime400735View = itemTvTime400735View;
        itemTvTime400735View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Condition views for this group run from 01 to 03, while the _400736 group below runs
        // from 00 to 02. Code matching on these ids cannot assume the same numbering across
        // groups.
        View itemTvCondition01400735View;
        itemTvCondition01400735View = finder.findRequiredView(source, R.id.item_tvCondition01_400735, "field 'item_tvCondition01_400735' and method 'onViewClicked'");
        target.item_tvCondition01_400735 = finder.castView(itemTvCondition01400735View, R.id.item_tvCondition01_400735, "field 'item_tvCondition01_400735'");
        unbinder.itemTvCondition01400735View = itemTvCondition01400735View;
        itemTvCondition01400735View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvCondition02400735View;
        itemTvCondition02400735View = finder.findRequiredView(source, R.id.item_tvCondition02_400735, "field 'item_tvCondition02_400735' and method 'onViewClicked'");
        target.item_tvCondition02_400735 = finder.castView(itemTvCondition02400735View, R.id.item_tvCondition02_400735, "field 'item_tvCondition02_400735'");
        unbinder.itemTvCondition02400735View = itemTvCondition02400735View;
        itemTvCondition02400735View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvCondition03400735View;
        itemTvCondition03400735View = finder.findRequiredView(source, R.id.item_tvCondition03_400735, "field 'item_tvCondition03_400735' and method 'onViewClicked'");
        target.item_tvCondition03_400735 = finder.castView(itemTvCondition03400735View, R.id.item_tvCondition03_400735, "field 'item_tvCondition03_400735'");
        unbinder.itemTvCondition03400735View = itemTvCondition03400735View;
        itemTvCondition03400735View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // item_lclineChart_400735 receives no listener. Any touch handling on the chart comes from
        // the chart view itself, not from this binder.
        target.item_lclineChart_400735 = finder.castView(finder.findRequiredView(source, R.id.item_lclineChart_400735, "field 'item_lclineChart_400735'"), R.id.item_lclineChart_400735, "field 'item_lclineChart_400735'");
        target.ll_400736 = finder.castView(finder.findRequiredView(source, R.id.ll_400736, "field 'll_400736'"), R.id.ll_400736, "field 'll_400736'");
        View itemTvTimeInterval400736View;
        itemTvTimeInterval400736View = finder.findRequiredView(source, R.id.item_tvTimeInterval_400736, "field 'item_tvTimeInterval_400736' and method 'onViewClicked'");
        target.item_tvTimeInterval_400736 = finder.castView(itemTvTimeInterval400736View, R.id.item_tvTimeInterval_400736, "field 'item_tvTimeInterval_400736'");
        unbinder.itemTvTimeInterval400736View = itemTvTimeInterval400736View;
        itemTvTimeInterval400736View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvTime400736View;
        itemTvTime400736View = finder.findRequiredView(source, R.id.item_tvTime_400736, "field 'item_tvTime_400736' and method 'onViewClicked'");
        target.item_tvTime_400736 = finder.castView(itemTvTime400736View, R.id.item_tvTime_400736, "field 'item_tvTime_400736'");
        unbinder.itemTvTime400736View = itemTvTime400736View;
        itemTvTime400736View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // item_tvCondition00_400736 is the only condition id numbered 00 in this binder. Its
        // unbinder slot, itemTvCondition00400736View, is cleared in unbind alongside the others.
        View itemTvCondition00400736View;
        itemTvCondition00400736View = finder.findRequiredView(source, R.id.item_tvCondition00_400736, "field 'item_tvCondition00_400736' and method 'onViewClicked'");
        target.item_tvCondition00_400736 = finder.castView(itemTvCondition00400736View, R.id.item_tvCondition00_400736, "field 'item_tvCondition00_400736'");
        unbinder.itemTvCondition00400736View = itemTvCondition00400736View;
        itemTvCondition00400736View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvCondition01400736View;
        itemTvCondition01400736View = finder.findRequiredView(source, R.id.item_tvCondition01_400736, "field 'item_tvCondition01_400736' and method 'onViewClicked'");
        target.item_tvCondition01_400736 = finder.castView(itemTvCondition01400736View, R.id.item_tvCondition01_400736, "field 'item_tvCondition01_400736'");
        unbinder.itemTvCondition01400736View = itemTvCondition01400736View;
        itemTvCondition01400736View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvCondition02400736View;
        itemTvCondition02400736View = finder.findRequiredView(source, R.id.item_tvCondition02_400736, "field 'item_tvCondition02_400736' and method 'onViewClicked'");
        target.item_tvCondition02_400736 = finder.castView(itemTvCondition02400736View, R.id.item_tvCondition02_400736, "field 'item_tvCondition02_400736'");
        unbinder.itemTvCondition02400736View = itemTvCondition02400736View;
        itemTvCondition02400736View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.item_pcPieChart_400736 = finder.castView(finder.findRequiredView(source, R.id.item_pcPieChart_400736, "field 'item_pcPieChart_400736'"), R.id.item_pcPieChart_400736, "field 'item_pcPieChart_400736'");
        // Only the _400736, _400737, _400782, _400783 and _400738 groups have item_llDetails
        // views, each with its own listener and unbinder slot. The _400735, _400781 and _400739
        // groups have none, so a details tap can only come from those five.
        View itemLlDetails400736View;
        itemLlDetails400736View = finder.findRequiredView(source, R.id.item_llDetails_400736, "field 'item_llDetails_400736' and method 'onViewClicked'");
        target.item_llDetails_400736 = finder.castView(itemLlDetails400736View, R.id.item_llDetails_400736, "field 'item_llDetails_400736'");
        unbinder.itemLlDetails400736View = itemLlDetails400736View;
        itemLlDetails400736View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // _400737 has the same shape as _400736, except that its conditions are numbered 01 to 03.
        // The unbinder keeps separate slots for both groups, so clearing one never detaches the
        // other's listeners.
        target.ll_400737 = finder.castView(finder.findRequiredView(source, R.id.ll_400737, "field 'll_400737'"), R.id.ll_400737, "field 'll_400737'");
        View itemTvTimeInterval400737View;
        itemTvTimeInterval400737View = finder.findRequiredView(source, R.id.item_tvTimeInterval_400737, "field 'item_tvTimeInterval_400737' and method 'onViewClicked'");
        target.item_tvTimeInterval_400737 = finder.castView(itemTvTimeInterval400737View, R.id.item_tvTimeInterval_400737, "field 'item_tvTimeInterval_400737'");
        unbinder.itemTvTimeInterval400737View = itemTvTimeInterval400737View;
        itemTvTimeInterval400737View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvTime400737View;
        itemTvTime400737View = finder.findRequiredView(source, R.id.item_tvTime_400737, "field 'item_tvTime_400737' and method 'onViewClicked'");
        target.item_tvTime_400737 = finder.castView(itemTvTime400737View, R.id.item_tvTime_400737, "field 'item_tvTime_400737'");
        unbinder.itemTvTime400737View = itemTvTime400737View;
        itemTvTime400737View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvCondition01400737View;
        itemTvCondition01400737View = finder.findRequiredView(source, R.id.item_tvCondition01_400737, "field 'item_tvCondition01_400737' and method 'onViewClicked'");
        target.item_tvCondition01_400737 = finder.castView(itemTvCondition01400737View, R.id.item_tvCondition01_400737, "field 'item_tvCondition01_400737'");
        unbinder.itemTvCondition01400737View = itemTvCondition01400737View;
        itemTvCondition01400737View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvCondition02400737View;
        itemTvCondition02400737View = finder.findRequiredView(source, R.id.item_tvCondition02_400737, "field 'item_tvCondition02_400737' and method 'onViewClicked'");
        target.item_tvCondition02_400737 = finder.castView(itemTvCondition02400737View, R.id.item_tvCondition02_400737, "field 'item_tvCondition02_400737'");
        unbinder.itemTvCondition02400737View = itemTvCondition02400737View;
        itemTvCondition02400737View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvCondition03400737View;
        itemTvCondition03400737View = finder.findRequiredView(source, R.id.item_tvCondition03_400737, "field 'item_tvCondition03_400737' and method 'onViewClicked'");
        target.item_tvCondition03_400737 = finder.castView(itemTvCondition03400737View, R.id.item_tvCondition03_400737, "field 'item_tvCondition03_400737'");
        unbinder.itemTvCondition03400737View = itemTvCondition03400737View;
        itemTvCondition03400737View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The pie chart fields for _400736, _400737, _400781 and _400739 are each looked up under
        // their own id, so each group needs its own chart view in the layout. Sharing one id would
        // make two fields point at the same view.
        target.item_pcPieChart_400737 = finder.castView(finder.findRequiredView(source, R.id.item_pcPieChart_400737, "field 'item_pcPieChart_400737'"), R.id.item_pcPieChart_400737, "field 'item_pcPieChart_400737'");
        View itemLlDetails400737View;
        itemLlDetails400737View = finder.findRequiredView(source, R.id.item_llDetails_400737, "field 'item_llDetails_400737' and method 'onViewClicked'");
        target.item_llDetails_400737 = finder.castView(itemLlDetails400737View, R.id.item_llDetails_400737, "field 'item_llDetails_400737'");
        unbinder.itemLlDetails400737View = itemLlDetails400737View;
        itemLlDetails400737View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The _400781 group has only the two clickable time views and a chart, with no condition
        // or details views. Its unbinder slots are therefore just itemTvTimeInterval400781View and
        // itemTvTime400781View.
        target.ll_400781 = finder.castView(finder.findRequiredView(source, R.id.ll_400781, "field 'll_400781'"), R.id.ll_400781, "field 'll_400781'");
        View itemTvTimeInterval400781View;
        itemTvTimeInterval400781View = finder.findRequiredView(source, R.id.item_tvTimeInterval_400781, "field 'item_tvTimeInterval_400781' and method 'onViewClicked'");
        target.item_tvTimeInterval_400781 = finder.castView(itemTvTimeInterval400781View, R.id.item_tvTimeInterval_400781, "field 'item_tvTimeInterval_400781'");
        unbinder.itemTvTimeInterval400781View = itemTvTimeInterval400781View;
        itemTvTimeInterval400781View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvTime400781View;
        itemTvTime400781View = finder.findRequiredView(source, R.id.item_tvTime_400781, "field 'item_tvTime_400781' and method 'onViewClicked'");
        target.item_tvTime_400781 = finder.castView(itemTvTime400781View, R.id.item_tvTime_400781, "field 'item_tvTime_400781'");
        unbinder.itemTvTime400781View = itemTvTime400781View;
        itemTvTime400781View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // item_pcPieChart_400781 finishes the smallest group. The _400782 container is looked up
        // next, so a layout lacking the _400782 views fails after all _400781 fields are already
        // set.
        target.item_pcPieChart_400781 = finder.castView(finder.findRequiredView(source, R.id.item_pcPieChart_400781, "field 'item_pcPieChart_400781'"), R.id.item_pcPieChart_400781, "field 'item_pcPieChart_400781'");
        target.ll_400782 = finder.castView(finder.findRequiredView(source, R.id.ll_400782, "field 'll_400782'"), R.id.ll_400782, "field 'll_400782'");
        View itemTvTimeInterval400782View;
        itemTvTimeInterval400782View = finder.findRequiredView(source, R.id.item_tvTimeInterval_400782, "field 'item_tvTimeInterval_400782' and method 'onViewClicked'");
        target.item_tvTimeInterval_400782 = finder.castView(itemTvTimeInterval400782View, R.id.item_tvTimeInterval_400782, "field 'item_tvTimeInterval_400782'");
        unbinder.itemTvTimeInterval400782View = itemTvTimeInterval400782View;
        itemTvTimeInterval400782View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvTime400782View;
        itemTvTime400782View = finder.findRequiredView(source, R.id.item_tvTime_400782, "field 'item_tvTime_400782' and method 'onViewClicked'");
        target.item_tvTime_400782 = finder.castView(itemTvTime400782View, R.id.item_tvTime_400782, "field 'item_tvTime_400782'");
        unbinder.itemTvTime400782View = itemTvTime400782View;
        itemTvTime400782View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mRecyclerView_title_400782, mRecyclerView_400782 and tv_nodata_400782 are bound without
        // listeners. No adapter, layout manager or visibility is set here; this binder only
        // assigns the references.
        target.mRecyclerView_title_400782 = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView_title_400782, "field 'mRecyclerView_title_400782'"), R.id.mRecyclerView_title_400782, "field 'mRecyclerView_title_400782'");
        target.mRecyclerView_400782 = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView_400782, "field 'mRecyclerView_400782'"), R.id.mRecyclerView_400782, "field 'mRecyclerView_400782'");
        target.tv_nodata_400782 = finder.castView(finder.findRequiredView(source, R.id.tv_nodata_400782, "field 'tv_nodata_400782'"), R.id.tv_nodata_400782, "field 'tv_nodata_400782'");
        View itemLlDetails400782View;
        itemLlDetails400782View = finder.findRequiredView(source, R.id.item_llDetails_400782, "field 'item_llDetails_400782' and method 'onViewClicked'");
        target.item_llDetails_400782 = finder.castView(itemLlDetails400782View, R.id.item_llDetails_400782, "field 'item_llDetails_400782'");
        unbinder.itemLlDetails400782View = itemLlDetails400782View;
        itemLlDetails400782View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The _400783 group binds seven count text views, tv_count1_400783 through
        // tv_count7_400783, none of them clickable. They sit between the time views and the
        // details container in lookup order.
        target.ll_400783 = finder.castView(finder.findRequiredView(source, R.id.ll_400783, "field 'll_400783'"), R.id.ll_400783, "field 'll_400783'");
        View itemTvTimeInterval400783View;
        itemTvTimeInterval400783View = finder.findRequiredView(source, R.id.item_tvTimeInterval_400783, "field 'item_tvTimeInterval_400783' and method 'onViewClicked'");
        target.item_tvTimeInterval_400783 = finder.castView(itemTvTimeInterval400783View, R.id.item_tvTimeInterval_400783, "field 'item_tvTimeInterval_400783'");
        unbinder.itemTvTimeInterval400783View = itemTvTimeInterval400783View;
        itemTvTimeInterval400783View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvTime400783View;
        itemTvTime400783View = finder.findRequiredView(source, R.id.item_tvTime_400783, "field 'item_tvTime_400783' and method 'onViewClicked'");
        target.item_tvTime_400783 = finder.castView(itemTvTime400783View, R.id.item_tvTime_400783, "field 'item_tvTime_400783'");
        unbinder.itemTvTime400783View = itemTvTime400783View;
        itemTvTime400783View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These ids share the tv_countN prefix with the _400779 and _400780 groups but differ by
        // suffix, so each resolves to its own view. The activity fields are distinct as well, for
        // example tv_count1_400779, tv_count1_400780 and tv_count1_400783.
        target.tv_count1_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count1_400783, "field 'tv_count1_400783'"), R.id.tv_count1_400783, "field 'tv_count1_400783'");
        target.tv_count2_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count2_400783, "field 'tv_count2_400783'"), R.id.tv_count2_400783, "field 'tv_count2_400783'");
        target.tv_count3_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count3_400783, "field 'tv_count3_400783'"), R.id.tv_count3_400783, "field 'tv_count3_400783'");
        target.tv_count4_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count4_400783, "field 'tv_count4_400783'"), R.id.tv_count4_400783, "field 'tv_count4_400783'");
        target.tv_count5_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count5_400783, "field 'tv_count5_400783'"), R.id.tv_count5_400783, "field 'tv_count5_400783'");
        target.tv_count6_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count6_400783, "field 'tv_count6_400783'"), R.id.tv_count6_400783, "field 'tv_count6_400783'");
        target.tv_count7_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count7_400783, "field 'tv_count7_400783'"), R.id.tv_count7_400783, "field 'tv_count7_400783'");
        View itemLlDetails400783View;
        itemLlDetails400783View = finder.findRequiredView(source, R.id.item_llDetails_400783, "field 'item_llDetails_400783' and method 'onViewClicked'");
        target.item_llDetails_400783 = finder.castView(itemLlDetails400783View, R.id.item_llDetails_400783, "field 'item_llDetails_400783'");
        unbinder.itemLlDetails400783View = itemLlDetails400783View;
        itemLlDetails400783View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The _400738 group follows the _400737 shape, with condition views 01 to 03 and a details
        // container. Its chart field is item_pcBarChart_400738.
        target.ll_400738 = finder.castView(finder.findRequiredView(source, R.id.ll_400738, "field 'll_400738'"), R.id.ll_400738, "field 'll_400738'");
        View itemTvTimeInterval400738View;
        itemTvTimeInterval400738View = finder.findRequiredView(source, R.id.item_tvTimeInterval_400738, "field 'item_tvTimeInterval_400738' and method 'onViewClicked'");
        target.item_tvTimeInterval_400738 = finder.castView(itemTvTimeInterval400738View, R.id.item_tvTimeInterval_400738, "field 'item_tvTimeInterval_400738'");
        unbinder.itemTvTimeInterval400738View = itemTvTimeInterval400738View;
        itemTvTimeInterval400738View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvTime400738View;
        itemTvTime400738View = finder.findRequiredView(source, R.id.item_tvTime_400738, "field 'item_tvTime_400738' and method 'onViewClicked'");
        target.item_tvTime_400738 = finder.castView(itemTvTime400738View, R.id.item_tvTime_400738, "field 'item_tvTime_400738'");
        unbinder.itemTvTime400738View = itemTvTime400738View;
        itemTvTime400738View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvCondition01400738View;
        itemTvCondition01400738View = finder.findRequiredView(source, R.id.item_tvCondition01_400738, "field 'item_tvCondition01_400738' and method 'onViewClicked'");
        target.item_tvCondition01_400738 = finder.castView(itemTvCondition01400738View, R.id.item_tvCondition01_400738, "field 'item_tvCondition01_400738'");
        unbinder.itemTvCondition01400738View = itemTvCondition01400738View;
        itemTvCondition01400738View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvCondition02400738View;
        itemTvCondition02400738View = finder.findRequiredView(source, R.id.item_tvCondition02_400738, "field 'item_tvCondition02_400738' and method 'onViewClicked'");
        target.item_tvCondition02_400738 = finder.castView(itemTvCondition02400738View, R.id.item_tvCondition02_400738, "field 'item_tvCondition02_400738'");
        unbinder.itemTvCondition02400738View = itemTvCondition02400738View;
        itemTvCondition02400738View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvCondition03400738View;
        itemTvCondition03400738View = finder.findRequiredView(source, R.id.item_tvCondition03_400738, "field 'item_tvCondition03_400738' and method 'onViewClicked'");
        target.item_tvCondition03_400738 = finder.castView(itemTvCondition03400738View, R.id.item_tvCondition03_400738, "field 'item_tvCondition03_400738'");
        unbinder.itemTvCondition03400738View = itemTvCondition03400738View;
        itemTvCondition03400738View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The bar chart takes the place that other groups give to a pie or line chart. bind does
        // not configure it; it only finds the view and casts it to that field's declared type, so
        // the layout must use a matching class under this id.
        target.item_pcBarChart_400738 = finder.castView(finder.findRequiredView(source, R.id.item_pcBarChart_400738, "field 'item_pcBarChart_400738'"), R.id.item_pcBarChart_400738, "field 'item_pcBarChart_400738'");
        View itemLlDetails400738View;
        itemLlDetails400738View = finder.findRequiredView(source, R.id.item_llDetails_400738, "field 'item_llDetails_400738' and method 'onViewClicked'");
        target.item_llDetails_400738 = finder.castView(itemLlDetails400738View, R.id.item_llDetails_400738, "field 'item_llDetails_400738'");
        unbinder.itemLlDetails400738View = itemLlDetails400738View;
        itemLlDetails400738View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The _400739 group is the last section: two clickable time views and a pie chart, with no
        // details container.
        target.ll_400739 = finder.castView(finder.findRequiredView(source, R.id.ll_400739, "field 'll_400739'"), R.id.ll_400739, "field 'll_400739'");
        View itemTvTimeInterval400739View;
        itemTvTimeInterval400739View = finder.findRequiredView(source, R.id.item_tvTimeInterval_400739, "field 'item_tvTimeInterval_400739' and method 'onViewClicked'");
        target.item_tvTimeInterval_400739 = finder.castView(itemTvTimeInterval400739View, R.id.item_tvTimeInterval_400739, "field 'item_tvTimeInterval_400739'");
        unbinder.itemTvTimeInterval400739View = itemTvTimeInterval400739View;
        itemTvTimeInterval400739View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View itemTvTime400739View;
        itemTvTime400739View = finder.findRequiredView(source, R.id.item_tvTime_400739, "field 'item_tvTime_400739' and method 'onViewClicked'");
        target.item_tvTime_400739 = finder.castView(itemTvTime400739View, R.id.item_tvTime_400739, "field 'item_tvTime_400739'");
        unbinder.itemTvTime400739View = itemTvTime400739View;
        itemTvTime400739View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.item_pcPieChart_400739 = finder.castView(finder.findRequiredView(source, R.id.item_pcPieChart_400739, "field 'item_pcPieChart_400739'"), R.id.item_pcPieChart_400739, "field 'item_pcPieChart_400739'");
        // btnChart is bound after all the chart sections and forwards to the same onViewClicked.
        // Like every clickable view here, it is recorded in the unbinder so unbind can clear its
        // listener before nulling the field.
        View btnChartView;
        btnChartView = finder.findRequiredView(source, R.id.btnChart, "field 'btnChart' and method 'onViewClicked'");
        target.btnChart = finder.castView(btnChartView, R.id.btnChart, "field 'btnChart'");
        unbinder.btnChartView = btnChartView;
        btnChartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The view is looked up under swipeRefresh but stored in mSwipeRefresh, so the id and
        // field names differ, and a failure message quotes the field name. No refresh listener is
        // attached here.
        target.mSwipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'"), R.id.swipeRefresh, "field 'mSwipeRefresh'");
        // Reaching this line means every required id was found and cast. The returned unbinder
        // holds the clickable views and the target; if it is dropped, this class offers no other
        // way to clear those listeners.
        return unbinder;
    }

    /**
     * Overridable factory, so a binder for a subclass can return an InnerUnbinder subclass whose
     * unbind(T) also clears the subclass's extra fields. bind calls it before any lookup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds each view that received a click listener, plus the target, so unbinding can reverse
     * bind. Views bound without listeners need no slot here, because nulling the activity field is
     * enough for them.
     */
    protected static class InnerUnbinder<T extends NewAnalysisChartActivity> implements Unbinder {
        /**
         * The slots are package-private and are written directly by bind right after each lookup.
         * unbind(T) dereferences every slot, so it expects a bind that ran to completion.
         */
        View btnChartView;

        View itemLlDetails400736View;

        View itemLlDetails400737View;

        View itemLlDetails400738View;

        View itemLlDetails400782View;

        View itemLlDetails400783View;

        View itemTvCondition00400736View;

        View itemTvCondition01400735View;

        View itemTvCondition01400736View;

        View itemTvCondition01400737View;

        View itemTvCondition01400738View;

        View itemTvCondition02400735View;

        View itemTvCondition02400736View;

        View itemTvCondition02400737View;

        View itemTvCondition02400738View;

        View itemTvCondition03400735View;

        View itemTvCondition03400737View;

        View itemTvCondition03400738View;

        View itemTvTimeInterval400735View;

        View itemTvTimeInterval400736View;

        View itemTvTimeInterval400737View;

        View itemTvTimeInterval400738View;

        View itemTvTimeInterval400739View;

        View itemTvTimeInterval400781View;

        View itemTvTimeInterval400782View;

        View itemTvTimeInterval400783View;

        View itemTvTime400735View;

        View itemTvTime400736View;

        View itemTvTime400737View;

        View itemTvTime400738View;

        View itemTvTime400739View;

        View itemTvTime400781View;

        View itemTvTime400782View;

        View itemTvTime400783View;

        View ivClearCompanyView;

        View llMoney400734View;

        View llSales400734View;

        View rlCount1400780View;

        View rlCount21400780View;

        View rlCount2400780View;

        View rlCount3400780View;

        View tvCompanyView;

        View tvDate400734View;

        View tvDate400779View;

        View tvDatename400734View;

        View tvMonth12400780View;

        View tvMonth1400780View;

        View tvMonth3400780View;

        /**
         * Non-null from construction until the first unbind. unbind uses null here as the sign
         * that the bindings are already cleared.
         */
        private T target;

        /**
         * Protected constructor, called from createUnbinder with the same object that bind writes
         * into, so unbind clears exactly the fields bind set.
         */
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so subclasses cannot skip the one-shot guard; they extend unbind(T) instead. For
         * example, calling unbind() twice succeeds the first time and throws IllegalStateException
         * the second time.
         */
        @Override
        public final void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            // The per-field work runs before target is cleared. If it throws partway, target stays
            // set, and a later unbind() runs the clearing again from the start.
            unbind(this.target);
            // Clearing the reference afterwards releases the activity from this unbinder and arms
            // the guard above for any further call.
            this.target = null;
        }

        /**
         * Reverses bind in the same order. For each clickable view, the listener is removed
         * through the unbinder's own slot and then the activity field is nulled; plain bindings
         * are only nulled. A subclass that overrides this without calling it leaves all of these
         * listeners attached.
         */
        protected void unbind(T target) {
            target.view = null;
            // Detaching uses this.tvCompanyView rather than target.tvCompany, so it reaches the
            // exact view the listener was set on, even if the activity has changed its field. Once
            // the listener is removed, the target it captured is no longer reachable from that
            // view.
            this.tvCompanyView.setOnClickListener(null);
            target.tvCompany = null;
            this.ivClearCompanyView.setOnClickListener(null);
            target.iv_clear_company = null;
            target.llSelectCompany = null;
            target.ll_400734 = null;
            this.tvDatename400734View.setOnClickListener(null);
            target.tvDatename400734 = null;
            this.tvDate400734View.setOnClickListener(null);
            target.tvDate400734 = null;
            target.item_tvSalesAmount = null;
            target.item_tvSales = null;
            target.item_tvAmountCollected = null;
            target.item_tvAmount = null;
            this.llSales400734View.setOnClickListener(null);
            target.ll_sales_400734 = null;
            this.llMoney400734View.setOnClickListener(null);
            target.ll_money_400734 = null;
            target.ll_400779 = null;
            target.ll_count1_400779 = null;
            target.ll_count2_400779 = null;
            target.ll_count3_400779 = null;
            target.tv_count1_400779 = null;
            target.tv_count2_400779 = null;
            target.tv_count3_400779 = null;
            // The listener for tv_date_400779 is removed through tvDate400779View, the slot bind
            // filled for that id. Mixing up similar slot names here, such as tvDate400734View,
            // would leave one listener attached and clear another twice.
            this.tvDate400779View.setOnClickListener(null);
            target.tv_date_400779 = null;
            target.ll_400780 = null;
            this.tvMonth1400780View.setOnClickListener(null);
            target.tv_month1_400780 = null;
            this.tvMonth3400780View.setOnClickListener(null);
            target.tv_month3_400780 = null;
            this.tvMonth12400780View.setOnClickListener(null);
            target.tv_month12_400780 = null;
            // The chart and custom views are released only by nulling their fields. This binder
            // attached nothing to them, so there is nothing else to undo.
            target.clock_view2 = null;
            target.tv_client_rate = null;
            this.rlCount1400780View.setOnClickListener(null);
            target.rl_count1_400780 = null;
            target.tv_count1_400780 = null;
            this.rlCount2400780View.setOnClickListener(null);
            target.rl_count2_400780 = null;
            target.tv_count2_400780 = null;
            this.rlCount21400780View.setOnClickListener(null);
            target.rl_count2_1_400780 = null;
            target.tv_count2_1_400780 = null;
            this.rlCount3400780View.setOnClickListener(null);
            target.rl_count3_400780 = null;
            target.tv_count3_400780 = null;
            target.ll_400735 = null;
            this.itemTvTimeInterval400735View.setOnClickListener(null);
            target.item_tvTimeInterval_400735 = null;
            this.itemTvTime400735View.setOnClickListener(null);
            target.item_tvTime_400735 = null;
            this.itemTvCondition01400735View.setOnClickListener(null);
            target.item_tvCondition01_400735 = null;
            this.itemTvCondition02400735View.setOnClickListener(null);
            target.item_tvCondition02_400735 = null;
            this.itemTvCondition03400735View.setOnClickListener(null);
            target.item_tvCondition03_400735 = null;
            target.item_lclineChart_400735 = null;
            target.ll_400736 = null;
            this.itemTvTimeInterval400736View.setOnClickListener(null);
            target.item_tvTimeInterval_400736 = null;
            this.itemTvTime400736View.setOnClickListener(null);
            target.item_tvTime_400736 = null;
            this.itemTvCondition00400736View.setOnClickListener(null);
            target.item_tvCondition00_400736 = null;
            this.itemTvCondition01400736View.setOnClickListener(null);
            target.item_tvCondition01_400736 = null;
            this.itemTvCondition02400736View.setOnClickListener(null);
            target.item_tvCondition02_400736 = null;
            // The pie chart field of _400736 is only nulled; its details container's listener is
            // removed next, in the same order bind used.
            target.item_pcPieChart_400736 = null;
            this.itemLlDetails400736View.setOnClickListener(null);
            target.item_llDetails_400736 = null;
            target.ll_400737 = null;
            this.itemTvTimeInterval400737View.setOnClickListener(null);
            target.item_tvTimeInterval_400737 = null;
            this.itemTvTime400737View.setOnClickListener(null);
            target.item_tvTime_400737 = null;
            this.itemTvCondition01400737View.setOnClickListener(null);
            target.item_tvCondition01_400737 = null;
            this.itemTvCondition02400737View.setOnClickListener(null);
            target.item_tvCondition02_400737 = null;
            this.itemTvCondition03400737View.setOnClickListener(null);
            target.item_tvCondition03_400737 = null;
            target.item_pcPieChart_400737 = null;
            this.itemLlDetails400737View.setOnClickListener(null);
            target.item_llDetails_400737 = null;
            target.ll_400781 = null;
            this.itemTvTimeInterval400781View.setOnClickListener(null);
            target.item_tvTimeInterval_400781 = null;
            this.itemTvTime400781View.setOnClickListener(null);
            target.item_tvTime_400781 = null;
            target.item_pcPieChart_400781 = null;
            target.ll_400782 = null;
            this.itemTvTimeInterval400782View.setOnClickListener(null);
            target.item_tvTimeInterval_400782 = null;
            this.itemTvTime400782View.setOnClickListener(null);
            target.item_tvTime_400782 = null;
            // The _400782 list fields are nulled without touching any adapter or scroll state,
            // because bind set none. Anything the activity attached to these views is not reversed
            // here.
            target.mRecyclerView_title_400782 = null;
            target.mRecyclerView_400782 = null;
            target.tv_nodata_400782 = null;
            this.itemLlDetails400782View.setOnClickListener(null);
            target.item_llDetails_400782 = null;
            target.ll_400783 = null;
            this.itemTvTimeInterval400783View.setOnClickListener(null);
            target.item_tvTimeInterval_400783 = null;
            this.itemTvTime400783View.setOnClickListener(null);
            target.item_tvTime_400783 = null;
            target.tv_count1_400783 = null;
            target.tv_count2_400783 = null;
            target.tv_count3_400783 = null;
            target.tv_count4_400783 = null;
            target.tv_count5_400783 = null;
            target.tv_count6_400783 = null;
            target.tv_count7_400783 = null;
            this.itemLlDetails400783View.setOnClickListener(null);
            target.item_llDetails_400783 = null;
            target.ll_400738 = null;
            this.itemTvTimeInterval400738View.setOnClickListener(null);
            target.item_tvTimeInterval_400738 = null;
            this.itemTvTime400738View.setOnClickListener(null);
            target.item_tvTime_400738 = null;
            this.itemTvCondition01400738View.setOnClickListener(null);
            target.item_tvCondition01_400738 = null;
            this.itemTvCondition02400738View.setOnClickListener(null);
            target.item_tvCondition02_400738 = null;
            this.itemTvCondition03400738View.setOnClickListener(null);
            target.item_tvCondition03_400738 = null;
            target.item_pcBarChart_400738 = null;
            this.itemLlDetails400738View.setOnClickListener(null);
            target.item_llDetails_400738 = null;
            target.ll_400739 = null;
            this.itemTvTimeInterval400739View.setOnClickListener(null);
            target.item_tvTimeInterval_400739 = null;
            this.itemTvTime400739View.setOnClickListener(null);
            target.item_tvTime_400739 = null;
            target.item_pcPieChart_400739 = null;
            // btnChart is the last clickable view cleared, matching its position in bind.
            this.btnChartView.setOnClickListener(null);
            target.btnChart = null;
            // mSwipeRefresh is nulled last. bind attached nothing to it, and after this line every
            // activity field that bind assigned has been set back to null.
            target.mSwipeRefresh = null;
        }
    }
}
