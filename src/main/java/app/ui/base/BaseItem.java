/*
 * Subclass of Entity that adds no behaviour; both constructors forward straight to Entity's
 * matching constructors.
 */
package app.ui.base;

import engine.core.util.base.Entity;

public class BaseItem extends Entity
{
	public BaseItem()
	{
		super();
	}

	public BaseItem(String name)
	{
		super(name);
	}
}
