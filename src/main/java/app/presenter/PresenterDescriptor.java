/*
 * Describes one presenter type by a name and its class; subclasses decide how to create that
 * presenter from a container and how to bind a presenter to the container.
 */
package app.presenter;

import app.mvp.Presenter;

public abstract class PresenterDescriptor<PresentersContainer> {
    protected final String name;

    protected final Class<? extends Presenter> presenterClass;

    protected PresenterDescriptor(String name, String longDescription, Class<? extends Presenter> presenterClass) {
        this.name = name;
        this.presenterClass = presenterClass;
    }

    public Class<? extends Presenter> getPresenterClass() {
        return presenterClass;
    }

    public abstract Presenter<?> createPresenter(PresentersContainer presentersContainer);

    public abstract void bind(PresentersContainer presentersContainer, Presenter presenter);

    public String getName() {
        return name;
    }

}
