package jalmeFen.expressaoRegular;

public class ObjectAllValuesFrom extends Expressao {

	private static final String expressao = "ObjectAllValuesFrom";

	@Override
	public boolean validarExpressao(String strg) {
		return strg.startsWith(expressao);
	}

	@Override
	public String tipoExpressao() {
		return expressao;
	}

	@Override
	public void compilarExpressaoEspecifica(String strg) {
		compilarDeterminadaExpressao(strg);
	}

}
