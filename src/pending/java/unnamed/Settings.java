/*
 * A message type with four optional fields, priority, primary, secondary and enabled, whose
 * presence is tracked as the bits 1, 2, 4 and 8 of presenceBits. Each setter stores its value and
 * sets its bit, and primary and secondary read back as the default Payload when unset.
 * SettingsBuilder edits an instance through the static apply methods. dispatch answers the base
 * class's requests for new instances, builders, the default instance and a shared parser.
 */
package unnamed;

public final class Settings extends FieldOrder<Settings, Settings.SettingsBuilder> implements If0 {
	public int presenceBits;

	public int priority;

	public final int getPriority() {
		return priority;
	}

	public final void setPriority(int ply) {
		// The bit is set even for zero, so hasPriority tells an explicit 0 from an unset field;
		// setEnabled(false) likewise makes hasEnabled true.
		this.presenceBits |= 0x00000001;
		priority = ply;
	}

	public final boolean hasPriority() {
		return (presenceBits & 0x00000001) != 0;
	}

	public Payload primary;

	public final Payload getPrimary() {
		return primary == null ? Payload.getDefaultInstance() : primary;
	}

	public final void setPrimary(Payload payload) {
		// Forces a NullPointerException on a null payload before anything is stored or marked.
		payload.getClass();
		primary = payload;
		presenceBits |= 0x00000002;
	}

	public Payload secondary;

	public final Payload getSecondary() {
		return secondary == null ? Payload.getDefaultInstance() : secondary;
	}

	public final void setSecondary(Payload payload) {
		payload.getClass();
		secondary = payload;
		presenceBits |= 0x00000004;
	}

	public final boolean hasSecondary() {
		return (presenceBits & 0x00000004) != 0;
	}

	public boolean enabled;

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean yep) {
		this.presenceBits |= 0x00000008;
		enabled = yep;
	}

	public final boolean hasEnabled() {
		return (presenceBits & 0x00000008) != 0;
	}

	public static Settings.SettingsBuilder newBuilder() {
		return (Settings.SettingsBuilder)DEFAULT_INSTANCE.toBuilder();
	}

	public static Settings getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static void applyPriority(Settings dd, int i) {
		dd.setPriority(i);
	}

	public static void applyPrimary(Settings dd, Payload ld) {
		dd.setPrimary(ld);
	}

	public static void applySecondary(Settings dd, Payload ld) {
		dd.setSecondary(ld);
	}

	public static void applyEnabled(Settings dd, boolean yep) {
		dd.setEnabled(yep);
	}

	@Override
	public final Object dispatch(int i, Object param, Object obj2) {
		// i must be at least 1, since it indexes SWITCH_MAP at i - 1. An index outside the table
		// throws, and a mapped value outside 1 to 7 throws UnsupportedOperationException.
		switch (DispatchTable.SWITCH_MAP[i - 1]) {
			case 1:
				return new Settings();
			case 2:
				return new Settings.SettingsBuilder(null);
			case 3: {
				Object[] objArr = new Object[]{"", "", "", "", ""};
				return FieldOrder.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
			}
			case 4:
				return DEFAULT_INSTANCE;
			case 5: {
				// Double-checked lazy creation: the volatile field is read once without a lock and
				// again under the class lock, so concurrent callers create and share a single
				// parser.
				MessageParser<Settings> parser = Settings.parser;
				if (parser == null) {
					synchronized (Settings.class) {
						parser = Settings.parser;
						if (parser == null) {
							parser = new GeneratedParser<>(
								DEFAULT_INSTANCE);
							Settings.parser = parser;
						}
					}
				}
				return parser;
			}
			case 6:
				return (byte) 1;
			case 7:
				return null;
			default:
				throw new UnsupportedOperationException();
		}
	}

	public static final class SettingsBuilder extends FieldOrder.GeneratedBuilderBase<Settings, Settings.SettingsBuilder> implements If0 {
		public SettingsBuilder() {
			super(Settings.getDefaultInstance());
		}

		public final Settings.SettingsBuilder setPriority(int i) {
			// When isBuilt is set, copyOnWrite runs before the change and the flag is cleared, so
			// one copy serves all following setter calls until isBuilt is set again.
			if (isBuilt) {
				copyOnWrite();
				isBuilt = false;
			}
			Settings.applyPriority((Settings) instance, i);
			return this;
		}

		public final Settings.SettingsBuilder setSecondary(Payload payload) {
			if (isBuilt) {
				copyOnWrite();
				isBuilt = false;
			}
			Settings.applySecondary((Settings) instance, payload);
			return this;
		}

		public final Settings.SettingsBuilder setPrimary(Payload.PayloadBuilder lc) {
			if (isBuilt) {
				copyOnWrite();
				isBuilt = false;
			}
			// Takes a Payload builder and stores the result of its build call.
			Settings.applyPrimary((Settings) instance, (Payload) (FieldOrder) lc.build());
			return this;
		}

		public final Payload getSecondary() {
			return ((Settings) instance).getSecondary();
		}

		public final boolean hasSecondary() {
			return ((Settings) instance).hasSecondary();
		}

		public final Settings.SettingsBuilder setEnabled(boolean yep) {
			if (isBuilt) {
				copyOnWrite();
				isBuilt = false;
			}
			Settings.applyEnabled((Settings) instance, yep);
			return this;
		}

		/* synthetic */ public SettingsBuilder(DispatchTable df) {
			this();
		}
	}

	public static volatile MessageParser<Settings> parser;

	public static final Settings DEFAULT_INSTANCE = new Settings();

	static {
		// Runs after DEFAULT_INSTANCE is created, since static initializers run in textual order,
		// and registers that instance with the base class.
		FieldOrder.register(Settings.class, DEFAULT_INSTANCE);
	}
}
