package com.drarovo.htmltable.vo;

/**
 * A property of the iterated bean (name) and the value it must have for a row style to apply.
 */
public class BeanDescription extends Parameter {
}
