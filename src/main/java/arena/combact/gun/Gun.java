package arena.combact.gun;

import configs.CombactClassesValues;

import org.bukkit.Material;

public abstract class Gun {

	/** Values of the classes config, read by the guns' constructors. **/
	protected static CombactClassesValues combactClassesValues;

	private final String name;
	private final Material material;
	/** Shots per second. **/
	private final double fireRatio;
	private final double baseDamage;
	private final boolean fmj;
	private final boolean longShot;

	protected Gun(String name, Material material, double fireRatio, double baseDamage, boolean fmj, boolean longShot) {
		this.name = name;
		this.material = material;
		this.fireRatio = fireRatio;
		this.baseDamage = baseDamage;
		this.fmj = fmj;
		this.longShot = longShot;
	}

	public static void reset(CombactClassesValues values) {
		combactClassesValues = values;
	}

	/**
	 * @return the number in value, or defaultValue if value is missing or not a number.
	 */
	public static double getValueFromStringOrDefault(String value, double defaultValue) {
		if (value == null)
			return defaultValue;
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public String getName() {
		return name;
	}

	public Material getMaterial() {
		return material;
	}

	public double getFireRatio() {
		return fireRatio;
	}

	public double getBaseDamage() {
		return baseDamage;
	}

	public boolean hasFMJ() {
		return fmj;
	}

	public boolean hasLongShot() {
		return longShot;
	}

}
