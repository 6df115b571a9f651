/*
 * Callback interface that receives the updated music effect info whenever it changes.
 */
package com.aliyun.svideo.editor.effects.control;

public interface OnEffectChangeListenerMusic {
    public void onEffectChange(EffectInfoMusic effectInfo);
}
