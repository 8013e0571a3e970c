/* The app's native library "native-lib", loaded by the log-in screen; the code declares no native method. */
int native_lib_version = 1;
