package com.lorrirex.common.core;

/**
 * The object delegate func
 * <br>
 * Support convenient use of delegation func.
 * <br>
 * 支持便捷的自定义委托功能。
 */
public class Func {
}
