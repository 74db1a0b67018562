package com.lorrirex.common.core;

/**
 * The object delegate action
 * <br>
 * Support convenient use of delegation action.
 * <br>
 * 支持便捷的自定义委托动作。
 */
public class Action {
}
