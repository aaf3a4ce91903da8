/*
 * Loads the display texts and gun values of nine player classes from the class configuration, plus
 * yes and no words from the message configuration, and serves them through getters. One shared
 * instance is created lazily by getInstance. The constructor fetches both configuration singletons
 * and then calls setup, which copies every value into a String field once. Later config changes
 * are seen only after resetInstance builds a fresh instance. Description getters turn a lone "-"
 * into an empty string, while name, damage, fire-ratio, effect and info getters return the stored
 * text unchanged.
 */
package configs;

/**
 * Implements IConfigSettings through setup, which the constructor runs so that every field is
 * filled before an instance is handed out.
 */
public class CombactClassesValues implements IConfigSettings {

    /**
     * Shared instance returned by getInstance; it stays null until the first call and is replaced,
     * never cleared, by resetInstance.
     */
    private static CombactClassesValues instance;
    /**
     * Static, yet reassigned by every constructor call, so the references always point at the
     * configuration singletons fetched at the last construction.
     */
    private static ConfigMessages configMessages;
    private static ConfigClasses configClasses;

    /**
     * Holds the upgrade cost as raw text; no number parsing happens in this class, so any
     * conversion is left to callers.
     */
    private String upgradeClassesCost;
    /**
     * Five kit description lines per class; a line set to "-" in the config is reported as an
     * empty string by its getter, so a blank slot can be configured.
     */
    private String minerDescription1, minerDescription2, minerDescription3,
                        minerDescription4, minerDescription5;
    /**
     * Gun name, damage, fire ratio and class-effect value per class; the same four-field group
     * repeats for each of the nine classes below.
     */
    private String gunMinerName, gunMinerDamage, gunMinerFireRatio, gunMinerClassEffect;
    private String sniperDescription1, sniperDescription2, sniperDescription3,
            sniperDescription4, sniperDescription5;
    private String gunSniperName, gunSniperDamage, gunSniperFireRatio, gunSniperClassEffect;
    private String soldierDescription1, soldierDescription2, soldierDescription3,
            soldierDescription4, soldierDescription5;
    private String gunSoldierName, gunSoldierDamage, gunSoldierFireRatio, gunSoldierClassEffect;
    private String stormtrooperDescription1, stormtrooperDescription2, stormtrooperDescription3,
            stormtrooperDescription4, stormtrooperDescription5;
    private String gunStormtrooperName, gunStormtrooperDamage, gunStormtrooperFireRatio, gunStormtrooperClassEffect;
    private String defenderDescription1, defenderDescription2, defenderDescription3,
            defenderDescription4, defenderDescription5;
    private String gunDefenderName, gunDefenderDamage, gunDefenderFireRatio, gunDefenderClassEffect;
    private String tankDescription1, tankDescription2, tankDescription3,
            tankDescription4, tankDescription5;
    private String gunTankName, gunTankDamage, gunTankFireRatio, gunTankClassEffect;
    private String destroyerDescription1, destroyerDescription2, destroyerDescription3,
            destroyerDescription4, destroyerDescription5;
    private String gunDestroyerName, gunDestroyerDamage, gunDestroyerFireRatio, gunDestroyerClassEffect;
    private String pyromaniacDescription1, pyromaniacDescription2, pyromaniacDescription3,
            pyromaniacDescription4, pyromaniacDescription5;
    private String gunPyromaniacName, gunPyromaniacDamage, gunPyromaniacFireRatio, gunPyromaniacClassEffect;
    private String traceurDescription1, traceurDescription2, traceurDescription3,
            traceurDescription4, traceurDescription5;
    private String gunTraceurName, gunTraceurDamage, gunTraceurFireRatio, gunTraceurClassEffect;
    /**
     * Labels shared by all classes, read from the Info section of the class configuration rather
     * than from any single class section.
     */
    private String guiInfoTitle;
    private String gunFireRatio, gunBaseDamage, gunFmj, gunLongShot;
    /**
     * The only fields that come from the message configuration instead of the class configuration.
     */
    private String yes, no;

    /**
     * Private, so instances only come from getInstance or resetInstance; the two configuration
     * singletons are fetched first because setup reads from them.
     */
    private CombactClassesValues() {
        configMessages = ConfigMessages.getInstance();
        configClasses = ConfigClasses.getInstance();
        setup();
    }

    /**
     * The first call constructs the object and loads every value; later calls return that same
     * object without rereading the configuration.
     */
    public static CombactClassesValues getInstance() {
        if(instance == null) instance = new CombactClassesValues();
        return instance;
    }

    /**
     * Always builds a new instance and rereads every key, even when none existed before;
     * references obtained earlier keep pointing at the old object and its old values.
     */
    public static void resetInstance() {
        instance = new CombactClassesValues();
    }

    /**
     * Copies each value once; every key string must match the config file exactly, since the
     * section name, a dot and the entry name form one lookup path such as "Miner.Miner-gun-name".
     */
    @Override
    public void setup() {
        // This key sits at the top level of the class configuration, outside any class section, so
        // there is one cost value rather than one per class.
        upgradeClassesCost = configClasses.getValue("Classes-effect-cost");
        minerDescription1 = configClasses.getValue("Miner.Miner-kit-description-line-1");
        minerDescription2 = configClasses.getValue("Miner.Miner-kit-description-line-2");
        minerDescription3 = configClasses.getValue("Miner.Miner-kit-description-line-3");
        minerDescription4 = configClasses.getValue("Miner.Miner-kit-description-line-4");
        minerDescription5 = configClasses.getValue("Miner.Miner-kit-description-line-5");
        gunMinerName = configClasses.getValue("Miner.Miner-gun-name");
        gunMinerDamage = configClasses.getValue("Miner.Miner-gun-damage");
        gunMinerFireRatio = configClasses.getValue("Miner.Miner-gun-fire-ratio");
        // Only the effect key varies in form between classes: each class names its own effect
        // entry, here Class-effect-haste, so adding a class means choosing its effect key as well
        // as the eight patterned ones.
        gunMinerClassEffect = configClasses.getValue("Miner.Class-effect-haste");

        sniperDescription1 = configClasses.getValue("Sniper.Sniper-kit-description-line-1");
        sniperDescription2 = configClasses.getValue("Sniper.Sniper-kit-description-line-2");
        sniperDescription3 = configClasses.getValue("Sniper.Sniper-kit-description-line-3");
        sniperDescription4 = configClasses.getValue("Sniper.Sniper-kit-description-line-4");
        sniperDescription5 = configClasses.getValue("Sniper.Sniper-kit-description-line-5");
        gunSniperName = configClasses.getValue("Sniper.Sniper-gun-name");
        gunSniperDamage = configClasses.getValue("Sniper.Sniper-gun-damage");
        gunSniperFireRatio = configClasses.getValue("Sniper.Sniper-gun-fire-ratio");
        gunSniperClassEffect = configClasses.getValue("Sniper.Class-effect-viewfinder");

        soldierDescription1 = configClasses.getValue("Soldier.Soldier-kit-description-line-1");
        soldierDescription2 = configClasses.getValue("Soldier.Soldier-kit-description-line-2");
        soldierDescription3 = configClasses.getValue("Soldier.Soldier-kit-description-line-3");
        soldierDescription4 = configClasses.getValue("Soldier.Soldier-kit-description-line-4");
        soldierDescription5 = configClasses.getValue("Soldier.Soldier-kit-description-line-5");
        gunSoldierName = configClasses.getValue("Soldier.Soldier-gun-name");
        gunSoldierDamage = configClasses.getValue("Soldier.Soldier-gun-damage");
        gunSoldierFireRatio = configClasses.getValue("Soldier.Soldier-gun-fire-ratio");
        gunSoldierClassEffect = configClasses.getValue("Soldier.Class-effect-resistance");

        stormtrooperDescription1 = configClasses.getValue("Stormtrooper.Stormtrooper-kit-description-line-1");
        stormtrooperDescription2 = configClasses.getValue("Stormtrooper.Stormtrooper-kit-description-line-2");
        stormtrooperDescription3 = configClasses.getValue("Stormtrooper.Stormtrooper-kit-description-line-3");
        stormtrooperDescription4 = configClasses.getValue("Stormtrooper.Stormtrooper-kit-description-line-4");
        stormtrooperDescription5 = configClasses.getValue("Stormtrooper.Stormtrooper-kit-description-line-5");
        gunStormtrooperName = configClasses.getValue("Stormtrooper.Stormtrooper-gun-name");
        gunStormtrooperDamage = configClasses.getValue("Stormtrooper.Stormtrooper-gun-damage");
        gunStormtrooperFireRatio = configClasses.getValue("Stormtrooper.Stormtrooper-gun-fire-ratio");
        gunStormtrooperClassEffect = configClasses.getValue("Stormtrooper.Class-effect-regeneration");

        defenderDescription1 = configClasses.getValue("Defender.Defender-kit-description-line-1");
        defenderDescription2 = configClasses.getValue("Defender.Defender-kit-description-line-2");
        defenderDescription3 = configClasses.getValue("Defender.Defender-kit-description-line-3");
        defenderDescription4 = configClasses.getValue("Defender.Defender-kit-description-line-4");
        defenderDescription5 = configClasses.getValue("Defender.Defender-kit-description-line-5");
        gunDefenderName = configClasses.getValue("Defender.Defender-gun-name");
        gunDefenderDamage = configClasses.getValue("Defender.Defender-gun-damage");
        gunDefenderFireRatio = configClasses.getValue("Defender.Defender-gun-fire-ratio");
        // This key must appear in the config with exactly this spelling for the Defender effect
        // value to be read.
        gunDefenderClassEffect = configClasses.getValue("Defender.Class-effect-strenght");

        tankDescription1 = configClasses.getValue("Tank.Tank-kit-description-line-1");
        tankDescription2 = configClasses.getValue("Tank.Tank-kit-description-line-2");
        tankDescription3 = configClasses.getValue("Tank.Tank-kit-description-line-3");
        tankDescription4 = configClasses.getValue("Tank.Tank-kit-description-line-4");
        tankDescription5 = configClasses.getValue("Tank.Tank-kit-description-line-5");
        gunTankName = configClasses.getValue("Tank.Tank-gun-name");
        gunTankDamage = configClasses.getValue("Tank.Tank-gun-damage");
        gunTankFireRatio = configClasses.getValue("Tank.Tank-gun-fire-ratio");
        gunTankClassEffect = configClasses.getValue("Tank.Class-effect-noslow");

        destroyerDescription1 = configClasses.getValue("Destroyer.Destroyer-kit-description-line-1");
        destroyerDescription2 = configClasses.getValue("Destroyer.Destroyer-kit-description-line-2");
        destroyerDescription3 = configClasses.getValue("Destroyer.Destroyer-kit-description-line-3");
        destroyerDescription4 = configClasses.getValue("Destroyer.Destroyer-kit-description-line-4");
        destroyerDescription5 = configClasses.getValue("Destroyer.Destroyer-kit-description-line-5");
        gunDestroyerName = configClasses.getValue("Destroyer.Destroyer-gun-name");
        gunDestroyerDamage = configClasses.getValue("Destroyer.Destroyer-gun-damage");
        gunDestroyerFireRatio = configClasses.getValue("Destroyer.Destroyer-gun-fire-ratio");
        gunDestroyerClassEffect = configClasses.getValue("Destroyer.Class-effect-missiles");

        pyromaniacDescription1 = configClasses.getValue("Pyromaniac.Pyromaniac-kit-description-line-1");
        pyromaniacDescription2 = configClasses.getValue("Pyromaniac.Pyromaniac-kit-description-line-2");
        pyromaniacDescription3 = configClasses.getValue("Pyromaniac.Pyromaniac-kit-description-line-3");
        pyromaniacDescription4 = configClasses.getValue("Pyromaniac.Pyromaniac-kit-description-line-4");
        pyromaniacDescription5 = configClasses.getValue("Pyromaniac.Pyromaniac-kit-description-line-5");
        gunPyromaniacName = configClasses.getValue("Pyromaniac.Pyromaniac-gun-name");
        gunPyromaniacDamage = configClasses.getValue("Pyromaniac.Pyromaniac-gun-damage");
        gunPyromaniacFireRatio = configClasses.getValue("Pyromaniac.Pyromaniac-gun-fire-ratio");
        gunPyromaniacClassEffect = configClasses.getValue("Pyromaniac.Class-effect-soulfire");

        traceurDescription1 = configClasses.getValue("Traceur.Traceur-kit-description-line-1");
        traceurDescription2 = configClasses.getValue("Traceur.Traceur-kit-description-line-2");
        traceurDescription3 = configClasses.getValue("Traceur.Traceur-kit-description-line-3");
        traceurDescription4 = configClasses.getValue("Traceur.Traceur-kit-description-line-4");
        traceurDescription5 = configClasses.getValue("Traceur.Traceur-kit-description-line-5");
        gunTraceurName = configClasses.getValue("Traceur.Traceur-gun-name");
        gunTraceurDamage = configClasses.getValue("Traceur.Traceur-gun-damage");
        gunTraceurFireRatio = configClasses.getValue("Traceur.Traceur-gun-fire-ratio");
        gunTraceurClassEffect = configClasses.getValue("Traceur.Class-effect-dodge");

        // Info keys hold shared labels, not per-class values, and their getters return them as
        // stored with no "-" handling.
        guiInfoTitle = configClasses.getValue("Info.Gun-info-title");
        gunFireRatio = configClasses.getValue("Info.Gun-fire-ratio");
        gunBaseDamage = configClasses.getValue("Info.Gun-base-damage");
        gunFmj = configClasses.getValue("Info.Gun-FMJ");
        gunLongShot = configClasses.getValue("Info.Gun-long-barrel");

        // Yes and no words come from the message configuration instead of the class configuration,
        // which is why the constructor fetches both singletons.
        yes = configMessages.getValue("Yes-word");
        no = configMessages.getValue("No-word");
    }


    /**
     * A config value of "-" returns "", while any other text, such as "Runs fast", is returned
     * unchanged. The field must be non-null, since equals is called on it without a check.
     */
    public String getTraceurDescription1() {
        return traceurDescription1.equals("-") ? "" : traceurDescription1;
    }

    public String getTraceurDescription2() {
        return traceurDescription2.equals("-") ? "" : traceurDescription2;
    }

    public String getTraceurDescription3() {
        return traceurDescription3.equals("-") ? "" : traceurDescription3;
    }

    public String getTraceurDescription4() {
        return traceurDescription4.equals("-") ? "" : traceurDescription4;
    }

    public String getTraceurDescription5() {
        return traceurDescription5.equals("-") ? "" : traceurDescription5;
    }

    /**
     * Unlike the description getters, gun getters return the stored text as is, so a "-"
     * configured here reaches the caller as "-".
     */
    public String getGunTraceurName() {
        return gunTraceurName;
    }

    public String getGunTraceurDamage() {
        return gunTraceurDamage;
    }

    public String getGunTraceurFireRatio() {
        return gunTraceurFireRatio;
    }

    /**
     * Returns the value read from the Traceur.Class-effect-dodge key, as text; interpreting it is
     * up to the caller.
     */
    public String getGunTraceurClassEffect() {
        return gunTraceurClassEffect;
    }

    /**
     * Only the exact string "-" is mapped, because String.equals compares whole strings: " -" with
     * a leading space or "--" comes back unchanged.
     */
    public String getPyromaniacDescription1() {
        return pyromaniacDescription1.equals("-") ? "" : pyromaniacDescription1;
    }

    public String getPyromaniacDescription2() {
        return pyromaniacDescription2.equals("-") ? "" : pyromaniacDescription2;
    }

    public String getPyromaniacDescription3() {
        return pyromaniacDescription3.equals("-") ? "" : pyromaniacDescription3;
    }

    public String getPyromaniacDescription4() {
        return pyromaniacDescription4.equals("-") ? "" : pyromaniacDescription4;
    }

    public String getPyromaniacDescription5() {
        return pyromaniacDescription5.equals("-") ? "" : pyromaniacDescription5;
    }

    public String getGunPyromaniacName() {
        return gunPyromaniacName;
    }

    public String getGunPyromaniacDamage() {
        return gunPyromaniacDamage;
    }

    public String getGunPyromaniacFireRatio() {
        return gunPyromaniacFireRatio;
    }

    public String getGunPyromaniacClassEffect() {
        return gunPyromaniacClassEffect;
    }

    /**
     * Returns the shared cost text read from Classes-effect-cost, not a number; a value like "500"
     * still has to be parsed by the caller.
     */
    public String getUpgradeClassesCost() {
        return upgradeClassesCost;
    }

    /**
     * Returns the word read from Yes-word, fixed at load time until resetInstance creates a new
     * instance.
     */
    public String getYes() {
        return yes;
    }

    public String getNo() {
        return no;
    }

    // A "-" in the config stands for an empty description line
    public String getMinerDescription1() {
        return minerDescription1.equals("-") ? "" : minerDescription1;
    }

    public String getMinerDescription2() {
        return minerDescription2.equals("-") ? "" : minerDescription2;
    }

    public String getMinerDescription3() {
        return minerDescription3.equals("-") ? "" : minerDescription3;
    }

    public String getMinerDescription4() {
        return minerDescription4.equals("-") ? "" : minerDescription4;
    }

    public String getMinerDescription5() {
        return minerDescription5.equals("-") ? "" : minerDescription5;
    }

    /**
     * Returns the Miner gun name exactly as configured, with no "-" substitution.
     */
    public String getGunMinerName() {
        return gunMinerName;
    }

    public String getGunMinerDamage() {
        return gunMinerDamage;
    }

    public String getGunMinerFireRatio() {
        return gunMinerFireRatio;
    }

    public String getGunMinerClassEffect() {
        return gunMinerClassEffect;
    }

    public String getSniperDescription1() {
        return sniperDescription1.equals("-") ? "" : sniperDescription1;
    }

    public String getSniperDescription2() {
        return sniperDescription2.equals("-") ? "" : sniperDescription2;
    }

    public String getSniperDescription3() {
        return sniperDescription3.equals("-") ? "" : sniperDescription3;
    }

    public String getSniperDescription4() {
        return sniperDescription4.equals("-") ? "" : sniperDescription4;
    }

    public String getSniperDescription5() {
        return sniperDescription5.equals("-") ? "" : sniperDescription5;
    }

    /**
     * Sniper gun values come from keys under the Sniper section and are returned as stored.
     */
    public String getGunSniperName() {
        return gunSniperName;
    }

    public String getGunSniperDamage() {
        return gunSniperDamage;
    }

    public String getGunSniperFireRatio() {
        return gunSniperFireRatio;
    }

    public String getGunSniperClassEffect() {
        return gunSniperClassEffect;
    }

    public String getSoldierDescription1() {
        return soldierDescription1.equals("-") ? "" : soldierDescription1;
    }

    public String getSoldierDescription2() {
        return soldierDescription2.equals("-") ? "" : soldierDescription2;
    }

    public String getSoldierDescription3() {
        return soldierDescription3.equals("-") ? "" : soldierDescription3;
    }

    public String getSoldierDescription4() {
        return soldierDescription4.equals("-") ? "" : soldierDescription4;
    }

    public String getSoldierDescription5() {
        return soldierDescription5.equals("-") ? "" : soldierDescription5;
    }

    public String getGunSoldierName() {
        return gunSoldierName;
    }

    public String getGunSoldierDamage() {
        return gunSoldierDamage;
    }

    public String getGunSoldierFireRatio() {
        return gunSoldierFireRatio;
    }

    public String getGunSoldierClassEffect() {
        return gunSoldierClassEffect;
    }

    /**
     * The Stormtrooper getters read fields filled in the Stormtrooper block of setup, so they
     * reflect the config as it was when the instance was built.
     */
    public String getStormtrooperDescription1() {
        return stormtrooperDescription1.equals("-") ? "" : stormtrooperDescription1;
    }

    public String getStormtrooperDescription2() {
        return stormtrooperDescription2.equals("-") ? "" : stormtrooperDescription2;
    }

    public String getStormtrooperDescription3() {
        return stormtrooperDescription3.equals("-") ? "" : stormtrooperDescription3;
    }

    public String getStormtrooperDescription4() {
        return stormtrooperDescription4.equals("-") ? "" : stormtrooperDescription4;
    }

    public String getStormtrooperDescription5() {
        return stormtrooperDescription5.equals("-") ? "" : stormtrooperDescription5;
    }

    public String getGunStormtrooperName() {
        return gunStormtrooperName;
    }

    public String getGunStormtrooperDamage() {
        return gunStormtrooperDamage;
    }

    public String getGunStormtrooperFireRatio() {
        return gunStormtrooperFireRatio;
    }

    public String getGunStormtrooperClassEffect() {
        return gunStormtrooperClassEffect;
    }

    public String getDefenderDescription1() {
        return defenderDescription1.equals("-") ? "" : defenderDescription1;
    }

    public String getDefenderDescription2() {
        return defenderDescription2.equals("-") ? "" : defenderDescription2;
    }

    public String getDefenderDescription3() {
        return defenderDescription3.equals("-") ? "" : defenderDescription3;
    }

    public String getDefenderDescription4() {
        return defenderDescription4.equals("-") ? "" : defenderDescription4;
    }

    public String getDefenderDescription5() {
        return defenderDescription5.equals("-") ? "" : defenderDescription5;
    }

    public String getGunDefenderName() {
        return gunDefenderName;
    }

    public String getGunDefenderDamage() {
        return gunDefenderDamage;
    }

    public String getGunDefenderFireRatio() {
        return gunDefenderFireRatio;
    }

    public String getGunDefenderClassEffect() {
        return gunDefenderClassEffect;
    }

    /**
     * The Tank description getters sit apart from the Tank gun getters further down; both read
     * fields filled in the Tank block of setup.
     */
    public String getTankDescription1() {
        return tankDescription1.equals("-") ? "" : tankDescription1;
    }

    public String getTankDescription2() {
        return tankDescription2.equals("-") ? "" : tankDescription2;
    }

    public String getTankDescription3() {
        return tankDescription3.equals("-") ? "" : tankDescription3;
    }

    public String getTankDescription4() {
        return tankDescription4.equals("-") ? "" : tankDescription4;
    }

    public String getTankDescription5() {
        return tankDescription5.equals("-") ? "" : tankDescription5;
    }

    /**
     * Same "-" to empty mapping as the other classes; a Destroyer line configured as "Heavy armor"
     * is returned unchanged, while "-" becomes "".
     */
    public String getDestroyerDescription1() {
        return destroyerDescription1.equals("-") ? "" : destroyerDescription1;
    }

    public String getDestroyerDescription2() {
        return destroyerDescription2.equals("-") ? "" : destroyerDescription2;
    }

    public String getDestroyerDescription3() {
        return destroyerDescription3.equals("-") ? "" : destroyerDescription3;
    }

    public String getDestroyerDescription4() {
        return destroyerDescription4.equals("-") ? "" : destroyerDescription4;
    }

    public String getDestroyerDescription5() {
        return destroyerDescription5.equals("-") ? "" : destroyerDescription5;
    }

    /**
     * Returns the name read from Destroyer.Destroyer-gun-name; this method applies no fallback of
     * its own if the entry is missing.
     */
    public String getGunDestroyerName() {
        return gunDestroyerName;
    }

    public String getGunDestroyerDamage() {
        return gunDestroyerDamage;
    }

    public String getGunDestroyerFireRatio() {
        return gunDestroyerFireRatio;
    }

    public String getGunDestroyerClassEffect() {
        return gunDestroyerClassEffect;
    }

    /**
     * Damage and fire ratio stay strings, so comparing them as numbers requires parsing first.
     */
    public String getGunTankName() {
        return gunTankName;
    }

    public String getGunTankDamage() {
        return gunTankDamage;
    }

    public String getGunTankFireRatio() {
        return gunTankFireRatio;
    }

    public String getGunTankClassEffect() {
        return gunTankClassEffect;
    }

    /**
     * Returns the title read from Info.Gun-info-title, one value not tied to any class.
     */
    public String getGuiInfoTitle() {
        return guiInfoTitle;
    }

    /**
     * Label text from Info.Gun-fire-ratio, separate from the per-class fire-ratio values such as
     * getGunMinerFireRatio, which hold each gun's own setting.
     */
    public String getGunFireRatio() {
        return gunFireRatio;
    }

    public String getGunBaseDamage() {
        return gunBaseDamage;
    }

    public String getGunFmj() {
        return gunFmj;
    }

    /**
     * Returns the text of the Info.Gun-long-barrel key; the getter name differs from the key, so
     * search for the key text when tracing where this value is configured.
     */
    public String getGunLongShot() {
        return gunLongShot;
    }
}
