// Stand-in for RongCloud IMKit: the image plug-in (no picker in this stand-in).
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}
