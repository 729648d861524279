package app.create;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.n0_2;
import androidx.lifecycle.t_2;

import app.coroutines.f0_2;
import app.coroutines.y_2;

import model.HistoryItem;

import observer.HistoryObserver;

import viewmodel.BaseViewModel;
import viewmodel.HistoryLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import q3.c0_2;

import s3.v2_2;

import scanner.qrcode.barcode.reader.R;

public final class HistoryFragment extends BaseQRFragment {
    public static final int DEFAULT_INDEX;
    public Map<Integer, View> viewCache3;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void clearViews() {
        viewCache3.clear();
    }

    /**
     * Caches views by id. A lookup only searches the layout while the root view Q exists, and
     * misses are not cached, so a null result is retried on the next call.
     */
    public final View findCachedView(int id) {
        View view;
        Map<Integer, View> viewcache = viewCache3;
        View tmpView = viewcache.get(Integer.valueOf(id));
        if (tmpView == null && (view = Q) != null) {
            tmpView = view.findViewById(id);
            if (tmpView != null) {
                viewcache.put(Integer.valueOf(id), tmpView);
            }
        }
        return tmpView;
    }

    public HistoryFragment() {
        viewCache3 = new LinkedHashMap<>();
    }

    @Override
    public final void G() {
        super.G();
        // Drops the cached views so that later lookups search the current layout instead of
        // returning views from the old one.
        viewCache3.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        y_2.f(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_history_qr, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        y_2.f(view, "view");
        BaseViewModel viewModel = getQRManager();
        t_2 mutableLiveData = new t_2<>();
        // Each new view gets a new LiveData, which replaces the earlier one on the view model, so
        // observers from a previous view are never attached to it.
        viewModel.history = mutableLiveData;
        n0_2 lifecycleOwner = this.a0;
        // Observing needs the view's lifecycle owner, which only exists between onCreateView and
        // onDestroyView.
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        mutableLiveData.d(lifecycleOwner, new HistoryObserver(this));
        BaseViewModel viewModel2 = getQRManager();
        Application application = getBaseActivity().getApplication();
        y_2.e(application, "getBaseActivity().application");
        // The loader starts from an empty list and runs in the view model's scope.
        ArrayList<HistoryItem> nonNullList = new ArrayList<>();
        v2_2.f(c0_2.a(viewModel2), f0_2.b, 0, new HistoryLoader(application, nonNullList, viewModel2, null), 2, null);
        T();
    }
}
