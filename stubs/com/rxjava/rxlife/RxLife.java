// Stand-in for RxLife's RxLife.to(owner): ends a subscription when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class RxLife {
    private RxLife() {
    }

    /** Subscribe on the main thread: lifecycle observers may only be added there. */
    public static <T> ObservableConverter<T, Observable<T>> to(LifecycleOwner owner) {
        // Returns a plain Observable, where RxLife.to gives an ObservableLife with its own
        // subscribe methods.
        return upstream -> new Observable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                Lifecycle lifecycle = owner.getLifecycle();
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    observer.onSubscribe(Disposable.disposed());
                    return;
                }
                upstream.doOnSubscribe(d -> lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        d.dispose();
                    }
                })).subscribe(observer);
            }
        };
    }
}
