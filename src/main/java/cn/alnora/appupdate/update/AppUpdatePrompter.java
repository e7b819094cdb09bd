/*
 * Update-library prompter that shows AppUpdateDialogFragment through a FragmentManager;
 * AppUpdateManager sets the manager from the top FragmentActivity before passing the prompter to
 * Update.
 */
package cn.alnora.appupdate.update;

import androidx.fragment.app.FragmentManager;

import cn.alnora.appupdate.update.weight.AppUpdateDialogFragment;
import cn.alnora.update.entity.PromptEntity;
import cn.alnora.update.entity.UpdateEntity;
import cn.alnora.update.proxy.IUpdatePrompter;
import cn.alnora.update.proxy.IUpdateProxy;

public class AppUpdatePrompter implements IUpdatePrompter
{
    private FragmentManager mFragmentManager;

    public void setFragmentManager(FragmentManager fragmentManager)
    {
        mFragmentManager = fragmentManager;
    }

    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity)
    {
        // If no FragmentManager has been set, the prompt is skipped without any error.
        if (mFragmentManager != null)
            AppUpdateDialogFragment.newInstance(updateEntity, updateProxy, promptEntity).show(mFragmentManager);
    }
}
