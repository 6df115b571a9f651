package com.aliyun.svideo.editor.effects.control;

/**
 * Music effect info handed to OnEffectChangeListenerMusic. The editor that fills it is not in the
 * tree, so it carries no fields.
 */
public class EffectInfoMusic {
}
