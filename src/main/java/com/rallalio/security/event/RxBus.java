/*
 * Process-wide event bus: one lazily created instance wraps a PublishSubject, every post overload
 * pushes into it, and toObservable gives subscribers the stream filtered to one type. Subscribers
 * receive only items posted after they subscribe.
 */
package com.rallalio.security.event;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile RxBus instance;
	private final Subject<Object, Object> bus;
	private RxBus() {
		bus = new SerializedSubject<>(PublishSubject.create());
	}

	public static RxBus getInstance() {
		if (instance == null) {
			synchronized (RxBus.class) {
				if (instance == null) {
					instance = new RxBus();
				}
			}
		}
		return instance;
	}

	/**
	 * 发送
	 */
	public void post(Object o) {
		bus.onNext(o);
	}

	public void post(MessageEvent o) {
		bus.onNext(o);
	}

	/**
	 * Int codes are wrapped in a new MessageEvent, so they reach MessageEvent subscribers, not
	 * Integer ones.
	 */
	public void post(int event){
    	MessageEvent messageEvent = new MessageEvent(event);
    	bus.onNext(messageEvent);
	}

	public void post(int event,int arg1){
		MessageEvent messageEvent = new MessageEvent(event);
		messageEvent.arg1 = arg1;
		bus.onNext(messageEvent);
	}

	public void post(int event,Object obj){
		MessageEvent messageEvent = new MessageEvent(event);
		messageEvent.obj = obj;
		bus.onNext(messageEvent);
	}

	public void post(int event,int arg1,Object obj){
		MessageEvent messageEvent = new MessageEvent(event);
		messageEvent.arg1 = arg1;
		messageEvent.obj = obj;
		bus.onNext(messageEvent);
	}

	// 刷新
	public void postRefresh(String event) {

		bus.onNext(event);
	}

	public void post(String msg){
		bus.onNext(msg);
	}

	/**
	 * 接受 -- 注册
	 */
	public <T> Observable<T> toObservable(Class<T> eventType) {

		// ofType keeps only instances of eventType; for example, a String post reaches String and
		// Object subscribers.
		return bus.ofType(eventType);
	}

}
