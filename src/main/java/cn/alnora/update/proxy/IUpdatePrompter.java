package cn.alnora.update.proxy;

import cn.alnora.update.entity.PromptEntity;
import cn.alnora.update.entity.UpdateEntity;

/**
 * Shows a found version to the user; called on the main thread.
 */
public interface IUpdatePrompter {

    void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity);
}
