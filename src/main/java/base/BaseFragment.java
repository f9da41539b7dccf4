package base;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** A consent page: back, the system's or the page's own, goes to its view model. */
public abstract class BaseFragment<VM extends BaseViewModel<?>> extends Fragment {

    public BaseFragment() {
        super();
    }

    public BaseFragment(@LayoutRes int layout) {
        super(layout);
    }

    public abstract VM getViewModel();

    public void processBack() {
        getViewModel().onBackPressed();
    }

    public void onBackPressed() {
        processBack();
    }

    /** A page on screen again takes taps again (each tap that navigates blocks the next). */
    @Override
    public void onResume() {
        super.onResume();
        VM viewModel = getViewModel();
        viewModel.setCanNavigate(true);
        if (viewModel instanceof BaseDialogViewModel) {
            ((BaseDialogViewModel<?>) viewModel).setActive(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                processBack();
            }
        });
    }
}
