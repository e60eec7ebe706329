package com.prilevex.model;

/** An item of a list, which names the IView class that shows it. */
public interface IViewModel {
	Class<?> getViewClass();
}
