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

    /** Same state as loadingState: callers name it loading, loadingState and loadingEvent(). */
    public final MutableLiveData<Boolean> loading = loadingState;

    public final MutableLiveData<XException> errorLiveData = new MutableLiveData<>();

    /** Answers to requestPermissions, and whether a request is still open. */
    public final MutableLiveData<PermissionRequest> permissionResult = new MutableLiveData<>();

    public final MutableLiveData<Boolean> permissionRequesting = new MutableLiveData<>();

    public MutableLiveData<Boolean> loadingEvent() {
        return loadingState;
    }

    /** Same state as errorLiveData: callers name it error, errorState, errorData() and errorLiveData. */
    public MutableLiveData<XException> getError() {
        return errorLiveData;
    }

    public MutableLiveData<XException> getErrorState() {
        return errorLiveData;
    }

    public MutableLiveData<XException> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<XException> errorData() {
        return errorLiveData;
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
