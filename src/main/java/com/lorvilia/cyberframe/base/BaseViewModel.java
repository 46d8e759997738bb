package com.lorvilia.cyberframe.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorvilia.cyberframe.http.XException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's view models: holds the requests it starts (disposed in onCleared) and the
 * loading and error states the screens observe. Kept as fields, so a subclass may declare its own
 * state under the same name.
 */
public abstract class BaseViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public final MutableLiveData<XException> errorLiveData = new MutableLiveData<>();

    /** Same state as loadingState: callers name it loading, loadingState and loadingEvent(). */
    public MutableLiveData<Boolean> getLoading() {
        return loadingState;
    }

    public MutableLiveData<Boolean> loadingEvent() {
        return loadingState;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void bindDisposable(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
