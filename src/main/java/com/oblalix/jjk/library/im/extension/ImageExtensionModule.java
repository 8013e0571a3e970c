package com.oblalix.jjk.library.im.extension;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the default plugin set. conversationType is ignored, so every conversation type gets
 * the same bar with the image plugin alone.
 */
public class ImageExtensionModule extends DefaultExtensionModule {

    /**
     * Conversation bar plugins: only the image plugin is offered.
     *
     * @param conversationType conversationType
     * @return IPluginModule list
     */
    @Override
    public List<IPluginModule> getPluginModules(
            Conversation.ConversationType conversationType) {
        // A new list is built on each call, so changing the returned list never affects later
        // conversations.
        List<IPluginModule> pluginModuleList = new ArrayList<IPluginModule>();
        pluginModuleList.add(new ImagePlugin());
        return pluginModuleList;
    }

}
