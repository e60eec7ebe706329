package com.prilevex.model;

/** A view that shows one item: ListBox makes it from the item's view class and binds the item. */
public interface IView {
	void bind(Object item);
}
