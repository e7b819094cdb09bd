package cn.alnora.basicres.mvvm;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.alnora.basicres.utils.UIUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates ViewModels reflectively by calling their public (Application, model) constructor with
 * the application from UIUtils and the model given here.
 */
public class BaseViewModelFactory<M extends BaseModel> implements ViewModelProvider.Factory {

    private M mModel;
    private Application mApplication;

    public BaseViewModelFactory(M model) {
        this.mApplication = (Application) UIUtils.getContext();
        this.mModel = model;
    }


    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.
                    getConstructor(Application.class, mModel.getClass());
            return constructor.newInstance(mApplication, mModel);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (InvocationTargetException e) {
            // Each reflective failure is rethrown as a RuntimeException naming the class,
            // including an exception thrown by the constructor itself.
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }

    }
}
