// Stand-in for RongCloud IMKit: an input-bar plug-in.
package io.rong.imkit.plugin;

public interface IPluginModule {
}
