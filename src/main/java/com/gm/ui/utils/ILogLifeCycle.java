/*
 * Reports whether lifecycle logging is on and logs a named lifecycle method.
 */
package com.gm.ui.utils;

/**
 * 生命周期日志
 */
public interface ILogLifeCycle {

    boolean getLogEnabled();

    void logLifeCycle(String method);
}
