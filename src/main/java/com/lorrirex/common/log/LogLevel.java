/*
 * Order matters: Logger compares these ordinals with LogConfig and adds them to Log.VERBOSE.
 */
package com.lorrirex.common.log;

/**
 * 日志级别，由低到高排列。
 */
public enum LogLevel {
	V, D, I, W, E
}
