/*
 * Shows the saved scan history as a list. When the view is created, it gives the view model a new
 * live list, observes that list for the view's lifetime, and starts a background load on the IO
 * dispatcher in the view model's scope. Child views that have been looked up are kept in a map
 * keyed by id. The map is emptied when the view is torn down, so later lookups search the new
 * view.
 */
package app.create;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

import scanner.model.HistoryItem;

import observer.HistoryObserver;

import viewmodel.BaseViewModel;
import viewmodel.HistoryLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import scanner.qrcode.barcode.reader.R;

public final class HistoryFragment extends BaseQRFragment {
    public static final int DEFAULT_INDEX;
    /**
     * Maps a view id to the view found under getView(). It is created empty in the constructor and
     * emptied in clearViews and onDestroyView.
     */
    public Map<Integer, View> viewCache3;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void clearViews() {
        viewCache3.clear();
    }

    /**
     * Returns the cached view first. Otherwise it searches the current root view and caches only a
     * hit. It returns null when there is no view or the id is absent, and such a miss is searched
     * again on the next call.
     */
    public final View findCachedView(int id) {
        View view;
        Map<Integer, View> viewcache = viewCache3;
        View tmpView = viewcache.get(Integer.valueOf(id));
        if (tmpView == null && (view = getView()) != null) {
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
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing after the parent call drops references to the destroyed view hierarchy.
        viewCache3.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_history_qr, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        BaseViewModel viewModel = getQRManager();
        // A new live list is set on the view model each time a view is created, so the observer
        // below and the loader launched later share the same instance.
        MutableLiveData<ArrayList<HistoryItem>> mutableLiveData = new MutableLiveData<>();
        viewModel.history = mutableLiveData;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // Observing with the view's lifecycle owner stops delivery to HistoryObserver once the
        // view is destroyed.
        mutableLiveData.observe(lifecycleOwner, new HistoryObserver(this));
        BaseViewModel viewModel2 = getQRManager();
        Application application = getBaseActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getBaseActivity().application");
        ArrayList<HistoryItem> nonNullList = new ArrayList<>();
        // The loader gets the application, a new empty list and the view model, and runs on the IO
        // dispatcher inside the view model's scope, which is cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), Dispatchers.getIO(), CoroutineStart.DEFAULT, new HistoryLoader(application, nonNullList, viewModel2, null));
        requireContext();
    }
}
