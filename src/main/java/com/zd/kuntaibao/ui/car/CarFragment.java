/*
 * Lazy-loading fragment that fills its RecyclerView during initView with a list built from a loop
 * that runs exactly once. Every row shows the same fixed name text and the same image, loaded from
 * Constants.BASE_URL with a fixed relative path appended. lazyLoad has no body, so all content
 * comes from initView. The adapter is kept in a field after it is built.
 */
package com.zd.kuntaibao.ui.car;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class CarFragment extends BaseFragmentLazyLoad {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Creates the fragment without an arguments bundle.
     */
    public static CarFragment newInstance() {
        CarFragment fragment = new CarFragment();
        return fragment;
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_car;
    }

    @Override
    protected void initView() {
        getStatusBarHeight();
        add_shop();
    }
    private CommonRecyclerAdapter<String> adapter;
    void add_shop(){
        List<String> list = new ArrayList<>();
        // The bound of 1 gives exactly one pass (i = 0), so list is ["0"] and the adapter shows
        // one row.
        for (int i = 0; i < 1; i++) {
            list.add(i + "");
        }
        adapter = new CommonRecyclerAdapter<String>(getContext(), R.layout.item_car, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String o, int position) {
                helper.setText(R.id.nameTxt,"坤泰葆");
                // The URL is plain concatenation, so BASE_URL must end with a slash for the fixed
                // path to join correctly.
                ImageUtil.setimg(CarFragment.this.getContext(),Constants.BASE_URL + "static/20231204/6bdde9bc9fc1425abe0e2a3dc519d30c.jpg",(ImageView)helper.getView(R.id.image),10);
            }
        };
        // The RecyclerView lays out no items until it has a layout manager, so this is set before
        // the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
