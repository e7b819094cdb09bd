package cn.alnora.update.entity;

import java.io.Serializable;

/**
 * Look of the prompt, handed by the engine to the prompter. The default prompt needs no options.
 */
public class PromptEntity implements Serializable {
}
