/*
 * Holds the host of the build-your-own screen and a CategoryModel labelled "Delete", built with
 * false, for that screen to use.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.model.CategoryModel;
import com.midavia.weatherapps.ui.buildOwnFragment.BuildYourOwnHost;

public class BuildOwnViewModel extends ViewModel {

    public BuildYourOwnHost host;
    public CategoryModel deleteState;



    public BuildOwnViewModel(@NonNull BuildYourOwnHost fragment) {
        this.host=fragment;
        deleteState=new CategoryModel(false,"Delete");
    }

}
